/*
 * Declares the single operation that applies a collection of merge informations to a given model,
 * leaving how changes are combined to implementations.
 */
package info.fenlalor.mcam.framework.strategies.merge;

import info.fenlalor.mcam.framework.adapter.EntityId;
import info.fenlalor.mcam.framework.adapter.ModelAdapter;
import info.fenlalor.mcam.framework.processes.MergeInformation;

import java.util.Collection;

public interface MergeStrategy<E extends EntityId, M extends ModelAdapter<E>> {

    void execute(M model, Collection<MergeInformation<E, M>> mergeInformations);
}
