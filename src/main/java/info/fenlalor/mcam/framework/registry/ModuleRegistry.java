package info.fenlalor.mcam.framework.registry;

/**
 * A registry of modules.
 * @param <T> The module type.
 */
public interface ModuleRegistry<T> {

    /**
     * Registers a module.
     * @param module The module.
     */
    void registerModule(T module);
}
