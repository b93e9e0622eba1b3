/*
 * Applies the local and remote changes from every merge information to one model. All changes are
 * first gathered into one list, local before remote within each entry, in collection order. Then
 * preExecute, execute and postExecute each run over the whole list.
 */
package info.fenlalor.mcam.framework.strategies.merge;

import info.fenlalor.mcam.framework.adapter.EntityId;
import info.fenlalor.mcam.framework.adapter.ModelAdapter;
import info.fenlalor.mcam.framework.modules.ChangeModule;
import info.fenlalor.mcam.framework.processes.MergeInformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DefaultMergeStrategy<E extends EntityId, M extends ModelAdapter<E>> implements MergeStrategy<E, M> {

    @Override
    public void execute(M model, Collection<MergeInformation<E, M>> mergeInformations) {
        List<ChangeModule<E, M>> changes = new ArrayList<>();

        for (MergeInformation<E, M> mergeInformation : mergeInformations) {
            changes.addAll(mergeInformation.getLocalChanges());
            changes.addAll(mergeInformation.getRemoteChanges());
        }

        // Each phase finishes for every change before the next begins, so any change's execute
        // runs after all preExecute calls; a change listed twice runs twice.
        for (ChangeModule<E, M> change : changes) {
            change.preExecute(model);
        }
        for (ChangeModule<E, M> change : changes) {
            change.execute(model);
        }
        for (ChangeModule<E, M> change : changes) {
            change.postExecute(model);
        }
    }
}
