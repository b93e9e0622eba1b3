package info.fenlalor.mcam.framework.adapter;

import java.util.Collection;

/**
 * Adapter that gives the framework access to a model.
 * @param <E> The entity id type.
 */
public interface ModelAdapter<E extends EntityId> {

    /**
     * Returns the ids of all entities of the model.
     * @return The model's entity ids.
     */
    Collection<E> getEntityIds();
}
