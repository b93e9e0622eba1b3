package info.fenlalor.mcam.framework.registry.check;

import info.fenlalor.mcam.framework.adapter.EntityId;
import info.fenlalor.mcam.framework.adapter.ModelAdapter;
import info.fenlalor.mcam.framework.modules.CheckModule;
import info.fenlalor.mcam.framework.registry.ModuleRegistryListBased;

import java.util.List;

/**
 * Default implementation of <code>CheckModuleRegistry</code>.
 * This implementation is based on a list implementation to register modules.
 *
 * @param <E> The entity id type.
 * @param <M> The model adapter type.
 */
public class CheckModuleRegistryListBased<E extends EntityId, M extends ModelAdapter<E>>
        extends ModuleRegistryListBased<CheckModule<E, M>>
        implements CheckModuleRegistry<E, M> {

    /**
     * Applies all registered modules on the supplied model and returns them.
     *
     * @param model The input model.
     * @return List of modules that have been applied on the input model.
     */
    @Override
    public List<CheckModule<E, M>> executeModules(M model) {
        for (CheckModule<E, M> module : this.modules) {
            // A failure is recorded on that module and does not stop the others. If execute
            // throws, processResults is skipped.
            try {
                module.execute(model);
                module.processResults();
            } catch (Exception e) {
                module.markExecutionFailure(e);
            }
        }
        // Returns the registry's own list, not a copy, in registration order.
        return this.modules;
    }
}
