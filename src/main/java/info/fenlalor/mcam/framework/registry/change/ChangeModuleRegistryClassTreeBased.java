package info.fenlalor.mcam.framework.registry.change;

import info.fenlalor.mcam.framework.adapter.EntityId;
import info.fenlalor.mcam.framework.adapter.ModelAdapter;
import info.fenlalor.mcam.framework.modules.ChangeModule;
import info.fenlalor.mcam.framework.registry.ModuleRegistryClassTreeBased;
import info.fenlalor.mcam.framework.util.Tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation of <code>ChangeModuleRegistry</code>.
 * This implementation is based on a tree structure to register modules, which is useful
 * for handling polymorphic model element types.
 *
 * @param <E> The entity id type.
 * @param <M> The model adapter type.
 */
public class ChangeModuleRegistryClassTreeBased<E extends EntityId, M extends ModelAdapter<E>>
        extends ModuleRegistryClassTreeBased<ChangeModule<E, M>>
        implements ChangeModuleRegistry<E, M> {

    /**
     * The tree's root is ChangeModule itself; the double cast is needed because a class literal
     * cannot carry type arguments.
     */
    @SuppressWarnings("unchecked")
    public ChangeModuleRegistryClassTreeBased() {
        classTree = new Tree<>((Class<ChangeModule<E, M>>) (Class<?>) ChangeModule.class);
    }

    /**
     * Returns all the changes between the source model and the target model.
     * This happens by evaluating the deepest subclasses first and using their results for the
     * super classes.
     *
     * @param sourceModel The source model.
     * @param targetModel The target model.
     * @return List of changes between the source and the target model.
     */
    @Override
    public List<ChangeModule<E, M>> getChanges(M sourceModel, M targetModel) {
        // Union of both models' ids, so entities present in only one model are still offered to
        // the modules.
        Set<E> ids = new HashSet<>(sourceModel.getEntityIds());
        ids.addAll(targetModel.getEntityIds());

        Map<Class<?>, Set<E>> idsByClass = new HashMap<>();
        Map<Class<?>, Set<ChangeModule<E, M>>> modulesByClass = new HashMap<>();

        // Only leaf classes start; their ancestors are queued as the loop climbs the tree.
        for (Class<?> moduleClass : classTree.getAllLeafs()) {
            // Leaves without modules are never processed, so they pass no ids up to their parent.
            if (getModulesByClass(moduleClass).size() > 0) {
                modulesByClass.put(moduleClass, getModulesByClass(moduleClass));
            }
            idsByClass.put(moduleClass, ids);
        }

        List<ChangeModule<E, M>> changes = new ArrayList<>();
        while (modulesByClass.size() > 0) {
            // Copied because the loop below removes and adds keys of modulesByClass. A class waits
            // while a subclass of it is still pending, so it sees the leftovers of all of them.
            Set<Class<?>> oldModuleClasses = new HashSet<>(modulesByClass.keySet());
            oldModuleClasses.removeIf(moduleClass -> modulesByClass.keySet().stream().anyMatch(
                    other -> other != moduleClass && moduleClass.isAssignableFrom(other)));

            for (Class<?> moduleClass : oldModuleClasses) {
                Set<E> leftIds = new HashSet<>(idsByClass.get(moduleClass));

                // Each module gets a fresh copy of the class's full id set, not what earlier
                // modules left. Whatever it removes from moduleIds counts as claimed, and leftIds
                // keeps only ids no module removed.
                for (ChangeModule<E, M> changeModule : modulesByClass.get(moduleClass)) {
                    Set<E> moduleIds = new HashSet<>(idsByClass.get(moduleClass));

                    changes.addAll(changeModule.getChanges(sourceModel, targetModel, moduleIds));

                    leftIds.retainAll(moduleIds);
                }

                idsByClass.put(moduleClass, leftIds);
            }

            for (Class<?> moduleClass : oldModuleClasses) {
                Class<?> parentModuleClass = classTree.getTree(moduleClass).getParent().getHead();
                Set<E> childIds = idsByClass.get(moduleClass);

                idsByClass.remove(moduleClass);
                modulesByClass.remove(moduleClass);

                // Direct subclasses of ChangeModule are the top level, so their leftover ids go
                // nowhere.
                if (ChangeModule.class.equals(parentModuleClass)) {
                    continue;
                }

                // A parent is queued the first time any child reaches it, even if it has no
                // modules, so leftover ids can still pass through it.
                if (!modulesByClass.containsKey(parentModuleClass)) {
                    modulesByClass.put(parentModuleClass, getModulesByClass(parentModuleClass));
                    idsByClass.put(parentModuleClass, new HashSet<>(ids));
                }

                // A parent sees only ids that none of its children claimed. For example, with ids
                // {1,2,3}, where child A claims 1 and child B claims 2, the parent gets {2,3} ∩
                // {1,3} = {3}.
                idsByClass.get(parentModuleClass).retainAll(childIds);
            }
        }

        return changes;
    }
}
