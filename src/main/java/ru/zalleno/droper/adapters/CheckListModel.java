/*
 * Ordered, in-memory list of checklist items behind the draggable list. It converts to and from
 * ContentValues maps with "text" and "checkBox" keys. A removal stores the removed item and its
 * index as a single pending entry, which commitPending puts back. Items loaded from values get ids
 * from IdGenerator, and the adapter uses those ids as stable ids.
 */
package ru.zalleno.droper.adapters;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import ru.zalleno.droper.util.IdGenerator;

public class CheckListModel extends ListModel {

    /**
     * Index and item of the last removal; -1 and null mean nothing is pending. Only one removal is
     * remembered, so a second removeItem overwrites the first.
     */
    private int pendingIndex = -1;
    private CheckItem pendingItem;

    private List<CheckListModel.CheckItem> items = new ArrayList<>();

    public CheckListModel() {
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public ModelItem getItem(int index) {
        return getCheckItem(index);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        final CheckListModel.CheckItem item = items.remove(fromPosition);

        items.add(toPosition, item);
    }

    /**
     * Each element must be a ContentValues. A missing "checkBox" value gives a null Boolean, and
     * unboxing it for the constructor's boolean parameter throws.
     */
    public void loadValues(ArrayList list) {
        for (int idx = 0; idx < list.size(); idx++) {
            final ContentValues cv = (ContentValues) list.get(idx);

            CheckItem item = new CheckItem(
                    IdGenerator.getInstance().next(),
                    cv.getAsString("text"),
                    cv.getAsBoolean("checkBox"));

            addItem(item);
        }
    }

    /**
     * Objects that are not a CheckItem are ignored.
     */
    public void addItem(ModelItem obj) {
        if (obj instanceof CheckItem) {
            items.add((CheckItem) obj);
        }
    }

    public void clear() {
        items.clear();
    }

    @Override
    public void removeItem(int position) {
        pendingItem = items.get(position);
        pendingIndex = position;
        items.remove(position);
    }

    /**
     * A position from 0 to size() inserts there. Any other position appends: with 3 items,
     * position 7 appends and returns 3. If obj is not a CheckItem, nothing is inserted and the
     * method returns -1.
     */
    public int insertItem(ModelItem obj, int position) {
        if (obj instanceof CheckItem) {
            if ((position >= 0) && (position <= items.size())) {
                items.add(position, (CheckItem) obj);

                return position;
            } else {
                addItem(obj);

                return items.size() - 1;
            }
        } else return -1;
    }

    /**
     * Returns the index where the pending item was restored, or -1 if nothing was pending. If the
     * list shrank since the removal, the saved index can exceed size(), and insertItem then
     * appends the item.
     */
    public int commitPending() {
        if (pendingItem != null) {
            int position = insertItem(pendingItem, pendingIndex);

            // reset
            pendingItem = null;
            pendingIndex = -1;

            return position;
        } else {
            return (-1);
        }
    }

    public CheckItem getCheckItem(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }

        return items.get(index);
    }

    /**
     * When doneHidden is true, checked items are left out. When doneSorted is true, each unchecked
     * item goes in at insertAt, ahead of every checked one, and both groups keep their relative
     * order: A checked, B, C checked, D gives B, D, A, C.
     */
    public ArrayList<ContentValues> toContentValues(boolean doneHidden, boolean doneSorted) {
        ArrayList<ContentValues> checks = new ArrayList<>(size());
        int insertAt = 0;
        for (int idx = 0; idx < items.size(); idx++) {
            CheckItem item = items.get(idx);

            if (!item.isChecked() || !doneHidden) {
                ContentValues cv = new ContentValues(2);

                cv.put("text", item.getText());
                cv.put("checkBox", item.isChecked());

                if (doneSorted && !item.isChecked()) {
                    checks.add(insertAt++, cv);
                } else {
                    checks.add(cv);
                }
            }
        }

        return checks;
    }

    //
    // CheckItem
    //

    public static final class CheckItem extends ModelItem {
        private final int id;

        private String text;
        private boolean checked = false;

        public CheckItem(int id, String text) {
            this.id = id;
            this.text = text;
        }

        public CheckItem(int id, String text, boolean checked) {
            this(id, text);
            this.checked = checked;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return 0;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
