package info.fenlalor.mcam.framework.processes;

import info.fenlalor.mcam.framework.adapter.EntityId;
import info.fenlalor.mcam.framework.adapter.ModelAdapter;
import info.fenlalor.mcam.framework.modules.ChangeModule;

import java.util.List;

/**
 * The local and the remote changes of one merge.
 * @param <E> The entity id type.
 * @param <M> The model adapter type.
 */
public class MergeInformation<E extends EntityId, M extends ModelAdapter<E>> {

    private final List<ChangeModule<E, M>> localChanges;
    private final List<ChangeModule<E, M>> remoteChanges;

    public MergeInformation(List<ChangeModule<E, M>> localChanges, List<ChangeModule<E, M>> remoteChanges) {
        this.localChanges = localChanges;
        this.remoteChanges = remoteChanges;
    }

    public List<ChangeModule<E, M>> getLocalChanges() {
        return localChanges;
    }

    public List<ChangeModule<E, M>> getRemoteChanges() {
        return remoteChanges;
    }
}
