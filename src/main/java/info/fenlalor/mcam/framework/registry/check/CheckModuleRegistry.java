package info.fenlalor.mcam.framework.registry.check;

import info.fenlalor.mcam.framework.adapter.EntityId;
import info.fenlalor.mcam.framework.adapter.ModelAdapter;
import info.fenlalor.mcam.framework.modules.CheckModule;
import info.fenlalor.mcam.framework.registry.ModuleRegistry;

import java.util.List;

/**
 * Tagging interface for a <code>CheckModule</code> registry.
 * Implementations of this interface provide an <code>executeModules</code> method that applies all
 * registered modules on a model.
 * @param <E> The entity id type.
 * @param <M> The model adapter type.
 */
public interface CheckModuleRegistry<E extends EntityId, M extends ModelAdapter<E>>
        extends ModuleRegistry<CheckModule<E, M>> {

    /**
     * Applies all registered modules on the supplied model and returns them.
     * @param model The input model.
     * @return List of modules that have been applied on the input model.
     */
    List<CheckModule<E, M>> executeModules(M model);
}
