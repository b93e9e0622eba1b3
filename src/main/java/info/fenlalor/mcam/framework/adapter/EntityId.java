package info.fenlalor.mcam.framework.adapter;

/**
 * Tagging interface for the id of a model entity.
 * Ids are kept in hash sets, so implementations must provide <code>equals</code> and <code>hashCode</code>.
 */
public interface EntityId {
}
