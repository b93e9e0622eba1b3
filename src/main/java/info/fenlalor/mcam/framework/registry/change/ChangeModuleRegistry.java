package info.fenlalor.mcam.framework.registry.change;

import info.fenlalor.mcam.framework.adapter.EntityId;
import info.fenlalor.mcam.framework.adapter.ModelAdapter;
import info.fenlalor.mcam.framework.modules.ChangeModule;
import info.fenlalor.mcam.framework.registry.ModuleRegistry;

import java.util.List;

/**
 * Tagging interface for a <code>ChangeModule</code> registry.
 * Implementations of this interface provide a <code>getChanges</code> method to retrieve all changes between two models.
 * @param <E> The entity id type.
 * @param <M> The model adapter type.
 */
public interface ChangeModuleRegistry<E extends EntityId, M extends ModelAdapter<E>>
        extends ModuleRegistry<ChangeModule<E, M>> {

    /**
     * Returns all the changes between the source model and the target model.
     * @param sourceModel The source model.
     * @param targetModel The target model.
     * @return List of changes between the source and the target model.
     */
    List<ChangeModule<E, M>> getChanges(M sourceModel, M targetModel);
}
