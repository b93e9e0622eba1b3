/*
 * Tests that the list-based check registry runs its checks in registration order, processes each
 * result right after a successful execute, and records a thrown exception on its module without
 * stopping the rest.
 */
package info.fenlalor.mcam.framework.registry.check;

import info.fenlalor.mcam.example.Example.Key;
import info.fenlalor.mcam.example.Example.Model;
import info.fenlalor.mcam.framework.modules.CheckModule;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class CheckModuleRegistryListBasedTest {

    /**
     * Probe is an inner class, so every probe appends to this one per-test log.
     */
    private final List<String> calls = new ArrayList<>();

    /** A check that records its calls; the one named "failing" throws from execute. */
    class Probe extends CheckModule<Key, Model> {
        final String name;

        Probe(String name) {
            this.name = name;
        }

        @Override
        public void execute(Model model) {
            calls.add("execute " + name);
            if (name.equals("failing")) {
                throw new IllegalStateException("broken");
            }
        }

        @Override
        public void processResults() {
            calls.add("process " + name);
        }
    }

    @Test
    void aFailingModuleIsMarkedAndTheOthersStillRun() {
        var registry = new CheckModuleRegistryListBased<Key, Model>();
        List<Probe> probes = List.of(new Probe("first"), new Probe("failing"), new Probe("last"));
        probes.forEach(registry::registerModule);

        // executeModules returns the registered modules themselves, in order.
        assertEquals(probes, registry.executeModules(new Model()));
        // No "process failing": a failed execution skips processResults.
        assertEquals(List.of("execute first", "process first", "execute failing", "execute last", "process last"),
                calls);
        // The very exception thrown in execute is recorded, read back by its message.
        assertEquals("broken", probes.get(1).getExecutionFailure().getMessage());
        assertNull(probes.get(0).getExecutionFailure());
        assertNull(probes.get(2).getExecutionFailure());
    }
}
