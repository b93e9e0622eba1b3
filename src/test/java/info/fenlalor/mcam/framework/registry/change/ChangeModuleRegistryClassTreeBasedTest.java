/*
 * Tests the class-tree change registry with Example's Edit and Removal plus a test-only branch
 * below Edit, asserting which module's change each differing entity yields.
 */
package info.fenlalor.mcam.framework.registry.change;

import info.fenlalor.mcam.example.Example.Edit;
import info.fenlalor.mcam.example.Example.Key;
import info.fenlalor.mcam.example.Example.Model;
import info.fenlalor.mcam.example.Example.Removal;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ChangeModuleRegistryClassTreeBasedTest {

    /** Has no module; leftover ids pass through it. */
    abstract static class Addition extends Edit {
        Addition(Key key, String value) {
            super(key, value);
        }
    }

    static class NumberAddition extends Addition {
        NumberAddition(Key key, String value) {
            super(key, value);
        }

        @Override
        protected boolean claims(String sourceValue, String targetValue) {
            return sourceValue == null && targetValue.matches("\\d+");
        }

        @Override
        protected Edit create(Key key, String value) {
            return new NumberAddition(key, value);
        }
    }

    @Test
    void eachEntityChangesOnceByTheDeepestModuleThatClaimsIt() {
        var registry = new ChangeModuleRegistryClassTreeBased<Key, Model>();
        registry.registerModule(new Edit(null, null));
        registry.registerModule(new Removal(null));
        // Registering NumberAddition also puts its superclass Addition into the class tree, since
        // the registry adds each superclass not yet in the tree first.
        registry.registerModule(new NumberAddition(null, null));

        // a: 1 to 2 gives Edit; b gone gives Removal; c is equal; d: z to empty gives Edit; e
        // added as 42 gives NumberAddition; f added as text fails the digit test and falls back to
        // Edit. Sorting makes the registry's order irrelevant.
        List<String> changes = registry.getChanges(new Model("a", "1", "b", "x", "c", "y", "d", "z"),
                new Model("a", "2", "c", "y", "d", "", "e", "42", "f", "text"))
                .stream().map(Object::toString).sorted().toList();

        assertEquals(List.of("Edit(a)", "Edit(d)", "Edit(f)", "NumberAddition(e)", "Removal(b)"), changes);
    }

    @Test
    void aRegistryWithoutModulesFindsNoChanges() {
        // a and b both differ, yet with nothing registered nothing claims them.
        assertTrue(new ChangeModuleRegistryClassTreeBased<Key, Model>()
                .getChanges(new Model("a", "1"), new Model("b", "2")).isEmpty());
    }
}
