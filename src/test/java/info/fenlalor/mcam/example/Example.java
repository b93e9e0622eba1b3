/*
 * Builds a map-backed model of named values and the modules that work on it, then runs them in
 * main. Edit and Removal compare one entity's value in a source and a target model, and each
 * change they find is a new instance that writes or removes that one value. main diffs one base
 * against two edited copies, merges both lists into the base in place and runs a Sum check on it.
 */
package info.fenlalor.mcam.example;

import info.fenlalor.mcam.framework.adapter.EntityId;
import info.fenlalor.mcam.framework.adapter.ModelAdapter;
import info.fenlalor.mcam.framework.modules.ChangeModule;
import info.fenlalor.mcam.framework.modules.CheckModule;
import info.fenlalor.mcam.framework.processes.MergeInformation;
import info.fenlalor.mcam.framework.registry.change.ChangeModuleRegistryClassTreeBased;
import info.fenlalor.mcam.framework.registry.check.CheckModuleRegistryListBased;
import info.fenlalor.mcam.framework.strategies.merge.DefaultMergeStrategy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Runnable example of the three jobs on a small in-memory model: the changes of two edited copies
 * of a base model are found, merged into it, and the result is checked.
 */
public class Example {

    /**
     * Being a record, it gets value-based equals and hashCode, as the id sets need; toString gives
     * only the name, so output reads Edit(a) instead of Key[name=a].
     */
    public record Key(String name) implements EntityId {
        @Override
        public String toString() {
            return name;
        }
    }

    /** A model of named values, created from each entity's name followed by its value. */
    public static class Model implements ModelAdapter<Key> {

        /**
         * Insertion order is kept, so toString lists entities in creation order, as in {a=10,
         * b=20}.
         */
        public final Map<Key, String> values = new LinkedHashMap<>();

        public Model(String... namesAndValues) {
            // Reads the arguments in pairs; an odd count throws ArrayIndexOutOfBoundsException,
            // and a repeated name keeps its first position but takes the last value.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                values.put(new Key(namesAndValues[i]), namesAndValues[i + 1]);
            }
        }

        @Override
        public Set<Key> getEntityIds() {
            return values.keySet();
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }

    /** Claims every entity whose value differs; a change sets the target's value, null removes it. */
    public static class Edit extends ChangeModule<Key, Model> {

        protected final Key key;
        protected final String value;

        public Edit(Key key, String value) {
            this.key = key;
            this.value = value;
        }

        /** Whether this module claims a differing entity; a missing one's value is null. */
        protected boolean claims(String sourceValue, String targetValue) {
            // getChanges only asks this for values that differ, so the default true claims every
            // changed, added or removed entity.
            return true;
        }

        /** Creates a change of this module's class. */
        protected Edit create(Key key, String value) {
            return new Edit(key, value);
        }

        @Override
        public List<ChangeModule<Key, Model>> getChanges(Model sourceModel, Model targetModel, Set<Key> ids) {
            List<ChangeModule<Key, Model>> changes = new ArrayList<>();
            // removeIf drops each claimed id from the caller's set, so a module asked later does
            // not see it.
            ids.removeIf(id -> {
                String sourceValue = sourceModel.values.get(id);
                String targetValue = targetModel.values.get(id);
                // Objects.equals treats two nulls as equal, and the short-circuit keeps equal
                // values from reaching claims; so when sourceValue is null, targetValue is not.
                boolean claimed = !Objects.equals(sourceValue, targetValue) && claims(sourceValue, targetValue);
                if (claimed) {
                    // A missing target gives value null, which execute turns into a removal.
                    changes.add(create(id, targetValue));
                }
                return claimed;
            });
            return changes;
        }

        @Override
        public void execute(Model model) {
            if (value == null) {
                model.values.remove(key);
            } else {
                model.values.put(key, value);
            }
        }

        @Override
        public String toString() {
            // getSimpleName makes a subclass's change print under its own name, such as
            // Removal(c).
            return getClass().getSimpleName() + "(" + key + ")";
        }
    }

    /** Claims the entities missing in the target. */
    public static class Removal extends Edit {

        public Removal(Key key) {
            super(key, null);
        }

        @Override
        protected boolean claims(String sourceValue, String targetValue) {
            // Only entities gone from the target; since equal values never get here, the source
            // value is then non-null.
            return targetValue == null;
        }

        @Override
        protected Edit create(Key key, String value) {
            return new Removal(key);
        }
    }

    /** Sums the model's values; a value that is no number makes its execution fail. */
    public static class Sum extends CheckModule<Key, Model> {

        private int sum;

        @Override
        public void execute(Model model) {
            sum = 0;
            for (String value : model.values.values()) {
                // A value such as "x" makes Integer.parseInt throw NumberFormatException, which
                // fails the execution.
                sum += Integer.parseInt(value);
            }
        }

        @Override
        public void processResults() {
            System.out.println("Sum of the values: " + sum);
        }
    }

    public static void main(String[] args) {
        var changeRegistry = new ChangeModuleRegistryClassTreeBased<Key, Model>();
        // Registered instances act as prototypes that only find changes, so their key and value
        // stay null.
        changeRegistry.registerModule(new Edit(null, null));
        changeRegistry.registerModule(new Removal(null));

        Model base = new Model("a", "1", "b", "2", "c", "3");
        // Local: a goes from 1 to 10, which only Edit claims, and c is missing, which Edit and
        // Removal both would claim.
        var localChanges = changeRegistry.getChanges(base, new Model("a", "10", "b", "2"));
        // Remote: b goes from 2 to x and d is added with 4; Edit claims both, Removal neither.
        var remoteChanges = changeRegistry.getChanges(base, new Model("a", "1", "b", "x", "c", "3", "d", "4"));
        System.out.println("Local changes: " + localChanges);
        System.out.println("Remote changes: " + remoteChanges);

        // The base is changed in place; with both sides applied it holds a=10, b=x and d=4,
        // without c.
        new DefaultMergeStrategy<Key, Model>().execute(base, List.of(new MergeInformation<>(localChanges, remoteChanges)));
        System.out.println("Merged model: " + base);

        var checkRegistry = new CheckModuleRegistryListBased<Key, Model>();
        checkRegistry.registerModule(new Sum());
        // Once b holds x, Sum's execute throws, so its failure is printed instead of a sum.
        for (CheckModule<Key, Model> check : checkRegistry.executeModules(base)) {
            if (check.getExecutionFailure() != null) {
                System.out.println(check.getClass().getSimpleName() + " failed: " + check.getExecutionFailure());
            }
        }
    }
}
