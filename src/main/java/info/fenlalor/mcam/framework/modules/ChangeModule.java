package info.fenlalor.mcam.framework.modules;

import info.fenlalor.mcam.framework.adapter.EntityId;
import info.fenlalor.mcam.framework.adapter.ModelAdapter;

import java.util.List;
import java.util.Set;

/**
 * A kind of change between two models. A registered module finds the changes; each change it
 * returns is an instance of its class that applies itself to a model.
 * @param <E> The entity id type.
 * @param <M> The model adapter type.
 */
public abstract class ChangeModule<E extends EntityId, M extends ModelAdapter<E>> {

    /**
     * Returns one change per entity of <code>ids</code> this module claims, and removes the claimed ids.
     */
    public abstract List<ChangeModule<E, M>> getChanges(M sourceModel, M targetModel, Set<E> ids);

    /** Runs on every change before any change executes; does nothing by default. */
    public void preExecute(M model) {}

    /** Applies this change to the model. */
    public abstract void execute(M model);

    /** Runs on every change after all changes executed; does nothing by default. */
    public void postExecute(M model) {}
}
