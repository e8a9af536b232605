/*
 * Abstract list that the draggable adapter works against, with size, indexed access, move and
 * remove. Each item exposes an id, used as the adapter's stable id, and a level, used as its view
 * type.
 */
package ru.zalleno.droper.adapters;

public abstract class ListModel {
    public abstract int size();

    public abstract void moveItem(int fromPosition, int toPosition);

    public abstract void removeItem(int position);

    public abstract ModelItem getItem(int index);

    public static abstract class ModelItem {
        public abstract int getId();

        public abstract int getLevel();
    }
}
