package info.fenlalor.mcam.framework.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree node with a head value and child nodes.
 * @param <T> The head type.
 */
public class Tree<T> {

    private final T head;
    private Tree<T> parent;
    private final List<Tree<T>> children = new ArrayList<>();

    public Tree(T head) {
        this.head = head;
    }

    public T getHead() {
        return head;
    }

    /** Returns the parent node, or null at the root. */
    public Tree<T> getParent() {
        return parent;
    }

    /** Adds a child node with the given head and returns it. */
    public Tree<T> addChild(T childHead) {
        Tree<T> child = new Tree<>(childHead);
        child.parent = this;
        children.add(child);
        return child;
    }

    /** Returns the node under this one, itself included, whose head equals the given one, or null. */
    public Tree<T> getTree(Object searchedHead) {
        if (head.equals(searchedHead)) {
            return this;
        }
        for (Tree<T> child : children) {
            Tree<T> tree = child.getTree(searchedHead);
            if (tree != null) {
                return tree;
            }
        }
        return null;
    }

    /** Returns the heads of all nodes under this one that have no children; a lone node is a leaf. */
    public List<T> getAllLeafs() {
        List<T> leafs = new ArrayList<>();
        if (children.isEmpty()) {
            leafs.add(head);
        }
        for (Tree<T> child : children) {
            leafs.addAll(child.getAllLeafs());
        }
        return leafs;
    }
}
