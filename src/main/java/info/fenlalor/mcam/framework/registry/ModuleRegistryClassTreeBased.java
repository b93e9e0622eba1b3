package info.fenlalor.mcam.framework.registry;

import info.fenlalor.mcam.framework.util.Tree;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Base of registries that keep their modules by class, in a tree of the module classes.
 * @param <T> The module type.
 */
public abstract class ModuleRegistryClassTreeBased<T> implements ModuleRegistry<T> {

    /** Tree of the registered module classes; the subclass's constructor sets its root. */
    protected Tree<Class<T>> classTree;

    private final Map<Class<?>, Set<T>> modules = new HashMap<>();

    /** Registers a module under its class, adding the class and its superclasses to the tree. */
    @Override
    public void registerModule(T module) {
        addToClassTree(module.getClass());
        modules.computeIfAbsent(module.getClass(), moduleClass -> new HashSet<>()).add(module);
    }

    @SuppressWarnings("unchecked")
    private Tree<Class<T>> addToClassTree(Class<?> moduleClass) {
        Tree<Class<T>> tree = classTree.getTree(moduleClass);
        if (tree == null) {
            tree = addToClassTree(moduleClass.getSuperclass()).addChild((Class<T>) moduleClass);
        }
        return tree;
    }

    /** Returns the modules registered with exactly the given class, an empty set if none. */
    public Set<T> getModulesByClass(Class<?> moduleClass) {
        return modules.getOrDefault(moduleClass, Collections.emptySet());
    }
}
