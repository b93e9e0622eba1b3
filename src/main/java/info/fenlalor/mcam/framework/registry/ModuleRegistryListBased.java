package info.fenlalor.mcam.framework.registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of registries that keep their modules in a list, in registration order.
 * @param <T> The module type.
 */
public abstract class ModuleRegistryListBased<T> implements ModuleRegistry<T> {

    protected List<T> modules = new ArrayList<>();

    @Override
    public void registerModule(T module) {
        modules.add(module);
    }
}
