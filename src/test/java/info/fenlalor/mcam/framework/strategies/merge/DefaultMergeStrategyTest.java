/*
 * Tests DefaultMergeStrategy on one local and one remote edit, logging each hook of the change
 * objects to check the pass order and the merged model.
 */
package info.fenlalor.mcam.framework.strategies.merge;

import info.fenlalor.mcam.example.Example.Edit;
import info.fenlalor.mcam.example.Example.Key;
import info.fenlalor.mcam.example.Example.Model;
import info.fenlalor.mcam.framework.processes.MergeInformation;
import info.fenlalor.mcam.framework.registry.change.ChangeModuleRegistryClassTreeBased;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DefaultMergeStrategyTest {

    private final List<String> calls = new ArrayList<>();

    /** An edit that records the calls it gets. */
    class RecordedEdit extends Edit {
        RecordedEdit(Key key, String value) {
            super(key, value);
        }

        @Override
        protected Edit create(Key key, String value) {
            // Without this override getChanges would create plain Edits, whose hooks log nothing.
            return new RecordedEdit(key, value);
        }

        @Override
        public void preExecute(Model model) {
            calls.add("pre " + key);
        }

        @Override
        public void execute(Model model) {
            calls.add("execute " + key);
            // Logs first, then applies the value so the merged model can be checked.
            super.execute(model);
        }

        @Override
        public void postExecute(Model model) {
            calls.add("post " + key);
        }
    }

    @Test
    void bothSidesAreAppliedInThreePassesLocalFirst() {
        var registry = new ChangeModuleRegistryClassTreeBased<Key, Model>();
        registry.registerModule(new RecordedEdit(null, null));
        Model base = new Model("a", "1", "b", "2");
        // Both diffs run against the unchanged base before the merge: local changes b to 20,
        // remote changes a to 10.
        var localChanges = registry.getChanges(base, new Model("a", "1", "b", "20"));
        var remoteChanges = registry.getChanges(base, new Model("a", "10", "b", "2"));

        new DefaultMergeStrategy<Key, Model>().execute(base, List.of(new MergeInformation<>(localChanges, remoteChanges)));

        assertEquals("{a=10, b=20}", base.toString());
        // Each pass, pre, execute and post, covers every change before the next starts, and local
        // b comes before remote a in each.
        assertEquals(List.of("pre b", "pre a", "execute b", "execute a", "post b", "post a"), calls);
    }
}
