package info.fenlalor.mcam.framework.modules;

import info.fenlalor.mcam.framework.adapter.EntityId;
import info.fenlalor.mcam.framework.adapter.ModelAdapter;

/**
 * A check that is executed on a model.
 * @param <E> The entity id type.
 * @param <M> The model adapter type.
 */
public abstract class CheckModule<E extends EntityId, M extends ModelAdapter<E>> {

    private Exception executionFailure;

    /** Executes the check on the model. */
    public abstract void execute(M model) throws Exception;

    /** Processes the results of a successful execution. */
    public abstract void processResults();

    /** Records the exception that made the execution fail. */
    public void markExecutionFailure(Exception e) {
        executionFailure = e;
    }

    /** Returns the exception that made the execution fail, or null if none did. */
    public Exception getExecutionFailure() {
        return executionFailure;
    }
}
