/*
 * Presents the list stored under one key of an owner multimap as a live List view, for three owner
 * types selected by kind. Most operations first resynchronize: an empty top-level view re-reads
 * the owner's map, while a sublist view defers to its parent and checks that the parent still
 * holds the same backing collection. Mutations then run on delegate and write back: putting the
 * first element into an empty view puts the top-level delegate into the owner's map, emptying it
 * removes the key, and for kinds 0 and 2 the owner's size counter moves by the change in element
 * count.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import audio.TinkDispatcher;
import grouping.GroupedLists;
import grouping.GroupedListsIterator;
import grouping.GroupedListsListIterator;
import grouping.RandomAccessGroupedListsView;
import multimap.KeyedListMap;
import multimap.KeyedListMapIterator;
import multimap.KeyedListMapListIterator;
import multimap.RandomAccessKeyedListView;

/**
 * Each operation has one shape per kind: resync, delegate call, then size and map bookkeeping.
 * Kinds 0 and 1 resync through refreshAndVerify, and the default branch resyncs through
 * refreshDelegate.
 */
public class WrappedCollection extends AbstractCollection implements List {
  // Owner type: 0 for ListValueMultiMap, 1 for KeyedListMap, 2 for GroupedLists.
  public final int kind;
  /**
   * Every constructor sets this to the same object as owner; subList, the index-based add and
   * remove, and addAll(int, ...) read it instead of owner.
   */
  public final Serializable root;
  /**
   * The multimap whose map entry for key, and for kinds 0 and 2 whose size counter, this view
   * keeps in step with delegate.
   */
  public final Serializable owner;
  public final Object key;
  /**
   * Null for a top-level view. For a sublist view it is the view whose delegate this one slices,
   * and refresh, prune and put calls are forwarded to it.
   */
  public final AbstractCollection parent;
  /**
   * The parent's delegate captured at construction; a later mismatch means the parent switched to
   * another backing collection, which leaves this slice pointing at a stale list.
   */
  public final Collection parentDelegate;
  /**
   * Not final: an empty top-level view adopts whatever collection the owner's map now holds for
   * key, for example one stored after this view's list was pruned.
   */
  public Collection delegate;

  @Override
  public final int size() {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return this.delegate.size();
      case 1:
        refreshAndVerify();
        return this.delegate.size();
      default:
        refreshDelegate();
        return this.delegate.size();
    }
  }

  @Override
  public final boolean contains(Object object) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return this.delegate.contains(object);
      case 1:
        refreshAndVerify();
        return this.delegate.contains(object);
      default:
        refreshDelegate();
        return this.delegate.contains(object);
    }
  }

  @Override
  public final Iterator iterator() {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return new WrappedCollectionIterator(this);
      case 1:
        refreshAndVerify();
        return new KeyedListMapIterator(this);
      default:
        refreshDelegate();
        return new GroupedListsIterator(this);
    }
  }

  @Override
  public final boolean add(Object obj) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        // wasEmpty must be read before the add, because an empty view may have had its key pruned
        // from the map. Example for kind 0: add(x) on an empty view for k makes delegate [x],
        // raises the owner's size from 0 to 1, and puts delegate back under k.
        boolean wasEmpty = this.delegate.isEmpty();
        boolean changed = this.delegate.add(obj);
        if (changed) {
          ListValueMultiMap owner = (ListValueMultiMap) this.owner;
          owner.size = owner.size + 1;
          if (wasEmpty) {
            syncDelegateToOwner();
          }
        }
        return changed;
      // Kind 1 keeps only the map entry in step here and in the other mutators; no size counter on
      // the owner is touched.
      case 1:
        refreshAndVerify();
        boolean wasEmpty2 = this.delegate.isEmpty();
        boolean changed2 = this.delegate.add(obj);
        if (changed2) {
          if (wasEmpty2) {
            syncDelegateToOwner();
          }
        }
        return changed2;
      default:
        refreshDelegate();
        boolean wasEmpty3 = this.delegate.isEmpty();
        boolean changed3 = this.delegate.add(obj);
        if (changed3) {
          GroupedLists owner2 = (GroupedLists) this.owner;
          owner2.size = owner2.size + 1;
          if (wasEmpty3) {
            putDelegate();
          }
        }
        return changed3;
    }
  }

  @Override
  public final boolean remove(Object obj) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        boolean changed = this.delegate.remove(obj);
        if (changed) {
          ListValueMultiMap owner = (ListValueMultiMap) this.owner;
          owner.size = owner.size - 1;
          // Once delegate is empty, pruning removes key from the owner's map. The delegate object
          // itself stays with this view, so a later add can put it back.
          pruneEmptyDelegateFromMap();
        }
        return changed;
      case 1:
        refreshAndVerify();
        boolean changed2 = this.delegate.remove(obj);
        if (changed2) {
          pruneEmptyDelegateFromMap();
        }
        return changed2;
      default:
        refreshDelegate();
        boolean changed3 = this.delegate.remove(obj);
        if (changed3) {
          GroupedLists owner2 = (GroupedLists) this.owner;
          owner2.size = owner2.size - 1;
          pruneEmptyDelegate();
        }
        return changed3;
    }
  }

  @Override
  public final boolean containsAll(Collection destination) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return this.delegate.containsAll(destination);
      case 1:
        refreshAndVerify();
        return this.delegate.containsAll(destination);
      default:
        refreshDelegate();
        return this.delegate.containsAll(destination);
    }
  }

  @Override
  public final boolean addAll(int index, Collection destination) {
    switch (kind) {
      case 0:
        // An empty argument returns false before any resync, size read or delegate call.
        if (destination.isEmpty()) {
          return false;
        }
        // size() both resyncs and gives the count before insertion, so the counter grows by
        // newSize minus oldSize: 2 elements before and 3 inserted gives an increase of 3.
        int oldSize = size();
        boolean changed = ((List) this.delegate).addAll(index, destination);
        if (changed) {
          int newSize = this.delegate.size();
          // root is the same object as owner, so this updates the counter that the other paths
          // use.
          ListValueMultiMap owner = (ListValueMultiMap) this.root;
          owner.size = owner.size + (newSize - oldSize);
          if (oldSize == 0) {
            syncDelegateToOwner();
          }
        }
        return changed;
      case 1:
        if (destination.isEmpty()) {
          return false;
        }
        int oldSize2 = size();
        boolean changed2 = ((List) this.delegate).addAll(index, destination);
        if (changed2) {
          this.delegate.size();
          if (oldSize2 == 0) {
            syncDelegateToOwner();
          }
        }
        return changed2;
      default:
        if (destination.isEmpty()) {
          return false;
        }
        int oldSize3 = size();
        boolean changed3 = ((List) this.delegate).addAll(index, destination);
        if (changed3) {
          int newSize3 = this.delegate.size();
          GroupedLists owner2 = (GroupedLists) this.root;
          owner2.size = owner2.size + (newSize3 - oldSize3);
          if (oldSize3 == 0) {
            putDelegate();
          }
        }
        return changed3;
    }
  }

  @Override
  public final boolean addAll(Collection destination) {
    switch (kind) {
      case 0:
        if (destination.isEmpty()) {
          return false;
        }
        int oldSize = size();
        boolean changed = this.delegate.addAll(destination);
        if (changed) {
          int newSize = this.delegate.size();
          ListValueMultiMap owner = (ListValueMultiMap) this.owner;
          owner.size = owner.size + (newSize - oldSize);
          // An oldSize of 0 marks the case in which the key may be missing from the map, so a
          // successful add puts delegate back.
          if (oldSize == 0) {
            syncDelegateToOwner();
          }
        }
        return changed;
      case 1:
        if (destination.isEmpty()) {
          return false;
        }
        int oldSize2 = size();
        boolean changed2 = this.delegate.addAll(destination);
        if (changed2) {
          this.delegate.size();
          if (oldSize2 == 0) {
            syncDelegateToOwner();
          }
        }
        return changed2;
      default:
        if (destination.isEmpty()) {
          return false;
        }
        int oldSize3 = size();
        boolean changed3 = this.delegate.addAll(destination);
        if (changed3) {
          int newSize3 = this.delegate.size();
          GroupedLists owner2 = (GroupedLists) this.owner;
          owner2.size = owner2.size + (newSize3 - oldSize3);
          if (oldSize3 == 0) {
            putDelegate();
          }
        }
        return changed3;
    }
  }

  @Override
  public final boolean removeAll(Collection destination) {
    switch (kind) {
      case 0:
        if (destination.isEmpty()) {
          return false;
        }
        int oldSize = size();
        boolean changed = this.delegate.removeAll(destination);
        if (changed) {
          int newSize = this.delegate.size();
          ListValueMultiMap owner = (ListValueMultiMap) this.owner;
          // Here newSize minus oldSize is zero or negative: from 5 elements with 2 removed, the
          // owner's counter drops by 2.
          owner.size = owner.size + (newSize - oldSize);
          pruneEmptyDelegateFromMap();
        }
        return changed;
      case 1:
        if (destination.isEmpty()) {
          return false;
        }
        size();
        boolean changed2 = this.delegate.removeAll(destination);
        if (changed2) {
          this.delegate.size();
          pruneEmptyDelegateFromMap();
        }
        return changed2;
      default:
        if (destination.isEmpty()) {
          return false;
        }
        int oldSize3 = size();
        boolean changed3 = this.delegate.removeAll(destination);
        if (changed3) {
          int newSize3 = this.delegate.size();
          GroupedLists owner2 = (GroupedLists) this.owner;
          owner2.size = owner2.size + (newSize3 - oldSize3);
          pruneEmptyDelegate();
        }
        return changed3;
    }
  }

  @Override
  public final boolean retainAll(Collection destination) {
    switch (kind) {
      case 0:
        // There is no empty-argument shortcut, because retaining against an empty collection
        // clears the view. getClass() throws a NullPointerException on a null argument before any
        // state changes.
        destination.getClass();
        int oldSize = size();
        boolean changed = this.delegate.retainAll(destination);
        if (changed) {
          int newSize = this.delegate.size();
          ListValueMultiMap owner = (ListValueMultiMap) this.owner;
          owner.size = owner.size + (newSize - oldSize);
          pruneEmptyDelegateFromMap();
        }
        return changed;
      case 1:
        destination.getClass();
        size();
        boolean changed2 = this.delegate.retainAll(destination);
        if (changed2) {
          this.delegate.size();
          pruneEmptyDelegateFromMap();
        }
        return changed2;
      default:
        destination.getClass();
        int oldSize3 = size();
        boolean changed3 = this.delegate.retainAll(destination);
        if (changed3) {
          int newSize3 = this.delegate.size();
          GroupedLists owner2 = (GroupedLists) this.owner;
          owner2.size = owner2.size + (newSize3 - oldSize3);
          pruneEmptyDelegate();
        }
        return changed3;
    }
  }

  @Override
  public final void clear() {
    switch (kind) {
      case 0:
        // size() resyncs and captures the count to subtract; an already empty view returns without
        // touching the map or the counter.
        int oldSize = size();
        if (oldSize != 0) {
          this.delegate.clear();
          ListValueMultiMap owner = (ListValueMultiMap) this.owner;
          owner.size = owner.size - oldSize;
          pruneEmptyDelegateFromMap();
          return;
        }
        return;
      case 1:
        if (size() != 0) {
          this.delegate.clear();
          pruneEmptyDelegateFromMap();
        }
        return;
      default:
        int oldSize2 = size();
        if (oldSize2 != 0) {
          this.delegate.clear();
          GroupedLists owner2 = (GroupedLists) this.owner;
          owner2.size = owner2.size - oldSize2;
          pruneEmptyDelegate();
        }
        return;
    }
  }

  @Override
  public final boolean equals(Object object) {
    switch (kind) {
      case 0:
        // Identity returns true without a resync; otherwise equality, and the hash below, are
        // those of delegate, so the view compares like its backing list.
        if (object == this) {
          return true;
        }
        refreshAndVerify();
        return this.delegate.equals(object);
      case 1:
        if (object == this) {
          return true;
        }
        refreshAndVerify();
        return this.delegate.equals(object);
      default:
        if (object == this) {
          return true;
        }
        refreshDelegate();
        return this.delegate.equals(object);
    }
  }

  @Override
  public final int hashCode() {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return this.delegate.hashCode();
      case 1:
        refreshAndVerify();
        return this.delegate.hashCode();
      default:
        refreshDelegate();
        return this.delegate.hashCode();
    }
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return this.delegate.toString();
      case 1:
        refreshAndVerify();
        return this.delegate.toString();
      default:
        refreshDelegate();
        return this.delegate.toString();
    }
  }

  @Override
  public final Object get(int index) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return ((List) this.delegate).get(index);
      case 1:
        refreshAndVerify();
        return ((List) this.delegate).get(index);
      default:
        refreshDelegate();
        return ((List) this.delegate).get(index);
    }
  }

  /**
   * Replacing an element keeps the element count, so set has no size or map bookkeeping.
   */
  @Override
  public final Object set(int index, Object newElement) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return ((List) this.delegate).set(index, newElement);
      case 1:
        refreshAndVerify();
        return ((List) this.delegate).set(index, newElement);
      default:
        refreshDelegate();
        return ((List) this.delegate).set(index, newElement);
    }
  }

  @Override
  public final void add(int index, Object newElement) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        boolean wasEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(index, newElement);
        // List.add(int, Object) returns nothing and throws on a bad index, so reaching this line
        // means one element was inserted and the counter rises by exactly 1.
        ListValueMultiMap owner = (ListValueMultiMap) this.root;
        owner.size = owner.size + 1;
        if (wasEmpty) {
          syncDelegateToOwner();
        }
        return;
      case 1:
        refreshAndVerify();
        boolean wasEmpty2 = this.delegate.isEmpty();
        ((List) this.delegate).add(index, newElement);
        if (wasEmpty2) {
          syncDelegateToOwner();
        }
        return;
      default:
        refreshDelegate();
        boolean wasEmpty3 = this.delegate.isEmpty();
        ((List) this.delegate).add(index, newElement);
        GroupedLists owner2 = (GroupedLists) this.root;
        owner2.size = owner2.size + 1;
        if (wasEmpty3) {
          putDelegate();
        }
        return;
    }
  }

  @Override
  public final Object remove(int index) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        // An out-of-range index throws from the delegate before the counter or the map is touched;
        // otherwise one element left, so the counter drops by 1.
        Object result = ((List) this.delegate).remove(index);
        ListValueMultiMap owner = (ListValueMultiMap) this.root;
        owner.size = owner.size - 1;
        pruneEmptyDelegateFromMap();
        return result;
      case 1:
        refreshAndVerify();
        Object result2 = ((List) this.delegate).remove(index);
        pruneEmptyDelegateFromMap();
        return result2;
      default:
        refreshDelegate();
        Object result3 = ((List) this.delegate).remove(index);
        GroupedLists owner2 = (GroupedLists) this.root;
        owner2.size = owner2.size - 1;
        pruneEmptyDelegate();
        return result3;
    }
  }

  @Override
  public final int indexOf(Object element) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return ((List) this.delegate).indexOf(element);
      case 1:
        refreshAndVerify();
        return ((List) this.delegate).indexOf(element);
      default:
        refreshDelegate();
        return ((List) this.delegate).indexOf(element);
    }
  }

  @Override
  public final int lastIndexOf(Object element) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return ((List) this.delegate).lastIndexOf(element);
      case 1:
        refreshAndVerify();
        return ((List) this.delegate).lastIndexOf(element);
      default:
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(element);
    }
  }

  @Override
  public final ListIterator listIterator() {
    switch (kind) {
      case 0:
        refreshAndVerify();
        return new WrappedCollectionListIterator(this);
      case 1:
        refreshAndVerify();
        return new KeyedListMapListIterator(this);
      default:
        refreshDelegate();
        return new GroupedListsListIterator(this);
    }
  }

  @Override
  public final ListIterator listIterator(int index) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        // The start index is passed through to the kind-specific list iterator.
        return new WrappedCollectionListIterator(this, index);
      case 1:
        refreshAndVerify();
        return new KeyedListMapListIterator(this, index);
      default:
        refreshDelegate();
        return new GroupedListsListIterator(this, index);
    }
  }

  @Override
  public final List subList(int fromIndex, int toIndex) {
    switch (kind) {
      case 0:
        refreshAndVerify();
        List newDelegate = ((List) this.delegate).subList(fromIndex, toIndex);
        // New views attach to this view's parent when it has one, else to this view, so slices of
        // slices all point at one shared parent instead of nesting.
        WrappedCollection parent = (WrappedCollection) this.parent;
        if (parent == null) {
          parent = this;
        }
        // A RandomAccess slice gets the RandomAccess view subtype, so RandomAccess checks on the
        // returned list still reflect the backing list.
        if (!(newDelegate instanceof RandomAccess)) {
          return new WrappedCollection((ListValueMultiMap) this.root, this.key, newDelegate, parent);
        }
        return new RandomAccessWrappedCollection((ListValueMultiMap) this.root, this.key, newDelegate, parent);
      case 1:
        refreshAndVerify();
        List newDelegate2 = ((List) this.delegate).subList(fromIndex, toIndex);
        WrappedCollection parent2 = (WrappedCollection) this.parent;
        if (parent2 == null) {
          parent2 = this;
        }
        if (!(newDelegate2 instanceof RandomAccess)) {
          return new WrappedCollection((KeyedListMap) this.root, this.key, newDelegate2, parent2);
        }
        return new RandomAccessKeyedListView((KeyedListMap) this.root, this.key, newDelegate2, parent2);
      default:
        refreshDelegate();
        GroupedLists root3 = (GroupedLists) this.root;
        List newDelegate3 = ((List) this.delegate).subList(fromIndex, toIndex);
        WrappedCollection parent3 = (WrappedCollection) this.parent;
        if (parent3 == null) {
          parent3 = this;
        }
        if (!(newDelegate3 instanceof RandomAccess)) {
          return new WrappedCollection(root3, this.key, newDelegate3, parent3);
        }
        return new RandomAccessGroupedListsView(root3, this.key, newDelegate3, parent3);
    }
  }

  public void refreshAndVerify() {
    switch (kind) {
      case 0:
        WrappedCollection parent = (WrappedCollection) this.parent;
        if (parent != null) {
          // The parent resyncs first, because that can swap its delegate. If the parent's delegate
          // is no longer the one captured when this view was built, control goes to
          // TinkDispatcher.throwConcurrentModification.
          parent.refreshAndVerify();
          if (parent.delegate != this.parentDelegate) {
            TinkDispatcher.throwConcurrentModification();
            return;
          }
          return;
        } else if (this.delegate.isEmpty()) {
          Collection newDelegate = (Collection) ((ListValueMultiMap) this.owner).map.get(this.key);
          if (newDelegate != null) {
            this.delegate = newDelegate;
            return;
          }
          return;
        } else {
          return;
        }
      // Kind 1 callers reach this branch, which reads the owner as a KeyedListMap.
      default:
        WrappedCollection parent2 = (WrappedCollection) this.parent;
        if (parent2 != null) {
          parent2.refreshAndVerify();
          if (parent2.delegate != this.parentDelegate) {
            TinkDispatcher.throwConcurrentModification();
            return;
          }
          return;
        } else if (this.delegate.isEmpty()) {
          Collection newDelegate2 = (Collection) ((KeyedListMap) this.owner).map.get(this.key);
          if (newDelegate2 != null) {
            this.delegate = newDelegate2;
            return;
          }
          return;
        } else {
          return;
        }
    }
  }

  /**
   * Does the same resync as refreshAndVerify but for a GroupedLists owner; the kind-2 (default)
   * branches call this one.
   */
  public void refreshDelegate() {
    WrappedCollection parent = (WrappedCollection) this.parent;
    if (parent != null) {
      parent.refreshDelegate();
      if (parent.delegate != this.parentDelegate) {
        TinkDispatcher.throwConcurrentModification();
        return;
      }
      return;
    } else if (this.delegate.isEmpty()) {
      Collection newDelegate = (Collection) ((GroupedLists) this.owner).map.get(this.key);
      if (newDelegate != null) {
        this.delegate = newDelegate;
        return;
      }
      return;
    } else {
      return;
    }
  }

  /**
   * Forwarded to the top-level view, which removes key only when its own delegate is empty. A
   * slice that empties while the rest of the list still has elements leaves the entry in place.
   */
  public void pruneEmptyDelegate() {
    WrappedCollection parent = (WrappedCollection) this.parent;
    if (parent != null) {
      parent.pruneEmptyDelegate();
      return;
    } else {
      if (this.delegate.isEmpty()) {
        ((GroupedLists) this.owner).map.remove(this.key);
        return;
      }
      return;
    }
  }

  public void pruneEmptyDelegateFromMap() {
    switch (kind) {
      case 0:
        WrappedCollection parent = (WrappedCollection) this.parent;
        if (parent != null) {
          parent.pruneEmptyDelegateFromMap();
          return;
        } else if (this.delegate.isEmpty()) {
          ((ListValueMultiMap) this.owner).map.remove(this.key);
          return;
        } else {
          return;
        }
      default:
        WrappedCollection parent2 = (WrappedCollection) this.parent;
        if (parent2 != null) {
          parent2.pruneEmptyDelegateFromMap();
          return;
        } else if (this.delegate.isEmpty()) {
          ((KeyedListMap) this.owner).map.remove(this.key);
          return;
        } else {
          return;
        }
    }
  }

  /**
   * Puts unconditionally and replaces any entry for key. The methods here call it only when the
   * view had been empty, which is the case where the entry may have been pruned.
   */
  public void putDelegate() {
    WrappedCollection parent = (WrappedCollection) this.parent;
    if (parent != null) {
      parent.putDelegate();
      return;
    } else {
      ((GroupedLists) this.owner).map.put(this.key, this.delegate);
      return;
    }
  }

  /**
   * Counterpart of putDelegate for ListValueMultiMap and KeyedListMap owners; it is forwarded up
   * to the top-level view, whose delegate is the list stored under key.
   */
  public void syncDelegateToOwner() {
    switch (kind) {
      case 0:
        WrappedCollection parent = (WrappedCollection) this.parent;
        if (parent != null) {
          parent.syncDelegateToOwner();
          return;
        } else {
          ListValueMultiMap owner = (ListValueMultiMap) this.owner;
          owner.map.put(this.key, this.delegate);
          return;
        }
      default:
        WrappedCollection parent2 = (WrappedCollection) this.parent;
        if (parent2 != null) {
          parent2.syncDelegateToOwner();
          return;
        } else {
          KeyedListMap owner2 = (KeyedListMap) this.owner;
          owner2.map.put(this.key, this.delegate);
          return;
        }
    }
  }

  public WrappedCollection(ListValueMultiMap listValueMultiMap, Object obj, List list,
      WrappedCollection wrappedCollection) {
    this.kind = 0;
    this.root = listValueMultiMap;
    this.owner = listValueMultiMap;
    this.key = obj;
    this.delegate = list;
    this.parent = wrappedCollection;
    // Snapshots the parent's current delegate, which resync later compares by reference.
    this.parentDelegate = wrappedCollection == null ? null : wrappedCollection.delegate;
  }

  /**
   * Same wiring for a KeyedListMap owner, with kind 1.
   */
  public WrappedCollection(KeyedListMap keyedListMap, Object obj,
      List list, WrappedCollection wrappedCollection) {
    this.kind = 1;
    this.root = keyedListMap;
    this.owner = keyedListMap;
    this.key = obj;
    this.delegate = list;
    this.parent = wrappedCollection;
    this.parentDelegate = wrappedCollection == null ? null : wrappedCollection.delegate;
  }

  /**
   * Same wiring for a GroupedLists owner, with kind 2, whose operations resync through
   * refreshDelegate.
   */
  public WrappedCollection(GroupedLists groupedLists, Object obj,
      List list, WrappedCollection wrappedCollection) {
    this.kind = 2;
    this.root = groupedLists;
    this.owner = groupedLists;
    this.key = obj;
    this.delegate = list;
    this.parent = wrappedCollection;
    this.parentDelegate = wrappedCollection == null ? null : wrappedCollection.delegate;
  }
}
