/*
 * Wraps an inner list adapter with one header row and one footer row. The header holds a title
 * field and a list/text mode switch; the footer holds an entry field and a checkbox. Both rows
 * read and write two shared mutable objects, HeaderState and HeaderData, given by the caller, so
 * text, mode and focus are kept when rows are rebound or holders recreated. Edits and mode changes
 * are reported through HeaderListener. In list mode, typing a newline in the footer sends
 * onEnterPressed and then empties the field.
 */
package ru.zalleno.droper.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter;

import ru.zalleno.droper.fragments.MainFragment;
import ru.zalleno.droper.pro.R;

public class HeaderFooterAdapter extends AbstractHeaderFooterWrapperAdapter {

    /**
     * These objects are shared with every holder. Holders change focused and editing directly, so
     * a change made by one holder is seen by all of them.
     */
    private final HeaderData data;
    private final HeaderState state;
    private HeaderListener listener;

    private FooterHolder footerHolder;

    //
    // public
    //

    public HeaderFooterAdapter(RecyclerView.Adapter adapter,
                               HeaderListener listener,
                               HeaderState state,
                               HeaderData data) {
        setAdapter(adapter);
        this.listener = listener;
        this.state = state;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return createHeader(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return createFooter(parent, viewType);
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderHolder) holder, position);
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFooter((FooterHolder) holder, position);
    }

    @Override
    public int getHeaderItemCount() {
        // There is one header and one footer, whatever the size of the wrapped list.
        return 1;
    }

    @Override
    public int getFooterItemCount() {
        return 1;
    }

    public HeaderHolder createHeader(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.inc_header_item, parent, false);
        return new HeaderHolder(itemView, listener, state, data);
    }

    public FooterHolder createFooter(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.inc_footer_item, parent, false);
        // Only the most recently created footer holder is kept; the identity check in onViewAttachedToWindow compares
        // against it.
        this.footerHolder = new FooterHolder(itemView, this.listener, this.state, this.data);
        return this.footerHolder;
    }

    public void bindHeader(HeaderHolder holder, int position) {
        // The header field is filled from state.content, with the cursor at the end. Its watcher
        // stays attached, so this setText also sends onTitleChanged with that text.
        holder.editText.setText(state.content);
        holder.editText.setSelection(holder.editText.length());
        // The radio listener is detached while the saved mode is checked, so rebinding does not
        // send onListSelected or onTextSelected.
        holder.radioGroup.setOnCheckedChangeListener(null);
        if (state.mode == MainFragment.Mode.LIST) {
            holder.radioGroup.check(R.id.listRadioButton);
        } else {
            holder.radioGroup.check(R.id.textRadioButton);
        }
        holder.radioGroup.setOnCheckedChangeListener(holder.radioListener);
    }

    public void bindFooter(FooterHolder holder, int position) {
        holder.checkBox.setVisibility(data.visible ? View.VISIBLE : View.GONE);
        // The footer watcher is detached while data.title is restored, so the restore neither
        // sends onContentChanged nor triggers the newline handling.
        holder.editText.removeTextChangedListener(holder.textWatcher);
        holder.editText.setText(data.title);
        holder.editText.addTextChangedListener(holder.textWatcher);
        holder.editText.setHint(data.hint);
        holder.editText.setSelection(holder.editText.length());
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Footer focus is restored only when the attached holder is the latest footer and
        // data.focused is set.
        if (holder == footerHolder) {
            if (this.data.focused)
                footerHolder.editText.requestFocus();
        }

        super.onViewAttachedToWindow(holder);
    }

    static class BaseHolder extends RecyclerView.ViewHolder {
        HeaderListener listener;
        HeaderData data;
        HeaderState state;

        public BaseHolder(View itemView, HeaderListener listener, HeaderState state, HeaderData data) {
            super(itemView);
            this.listener = listener;
            this.state = state;
            this.data = data;
        }
    }

    static class FooterHolder extends BaseHolder {
        EditText editText;
        CheckBox checkBox;

        private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Footer and header focus exclude each other in the shared flags. Gaining focus
                // here sets data.focused and clears state.editing, and the header does the
                // opposite.
                if (hasFocus) {
                    data.focused = true;
                    state.editing = false;
                }
            }
        };

        private View.OnKeyListener keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back clears focus and the flag but returns false, so the key event is not
                // consumed and still reaches the rest of the view hierarchy.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_BACK)) {
                    editText.clearFocus();
                    data.focused = false;
                }

                return false;
            }
        };

        public TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Every change is reported as content first, in either mode.
                listener.onContentChanged(text);
                // In list mode, "milk\n" is non-blank and contains a newline, so onEnterPressed
                // fires. "  \n" is blank and ends with a newline, so it is dropped without an
                // event. In both cases content is then reported as "" and the field is emptied.
                // Any other text, and all text in text mode, stays in the field.
                if (state.mode == MainFragment.Mode.LIST) {
                    if (text.trim().length() > 0 && text.contains("\n")) {
                        listener.onEnterPressed();
                    } else if (text.trim().length() == 0 && text.endsWith("\n")) {
                    } else {
                        return;
                    }

                    listener.onContentChanged("");
                    resetText();
                }
            }

            private void resetText() {
                // The watcher removes itself while clearing the field; otherwise setText("") would
                // call onTextChanged again.
                editText.removeTextChangedListener(this);
                editText.setText("");
                editText.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        public FooterHolder(View itemView, HeaderListener listener, HeaderState state, HeaderData data) {
            super(itemView, listener, state, data);

            checkBox = (CheckBox) itemView.findViewById(R.id.fakeCheckBox);
            editText = (EditText) itemView.findViewById(R.id.contentEditText);
            editText.setOnFocusChangeListener(focusListener);
            editText.setOnKeyListener(keyListener);
            // A new footer takes focus at once if the shared data says the footer had it.
            if (data.focused)
                editText.requestFocus();

        }
    }

    static class HeaderHolder extends BaseHolder {
        EditText editText;
        RadioGroup radioGroup;

        private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    state.editing = true;
                    data.focused = false;
                }
            }
        };

        private View.OnKeyListener keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_BACK)) {
                    editText.clearFocus();
                    state.editing = false;
                }

                return false;
            }
        };

        public RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id is ignored.
                switch (checkedId) {
                    case R.id.textRadioButton:
                        listener.onTextSelected();
                        break;
                    case R.id.listRadioButton:
                        listener.onListSelected();
                        break;
                }
            }
        };

        public TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit reports the whole current text of the header as the title.
                listener.onTitleChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };


        public HeaderHolder(View itemView, HeaderListener listener, HeaderState state, HeaderData data) {
            super(itemView, listener, state, data);

            editText = (EditText) itemView.findViewById(R.id.titleEditText);
            editText.addTextChangedListener(textWatcher);

            radioGroup = (RadioGroup) itemView.findViewById(R.id.radioGroup);
            radioGroup.setOnCheckedChangeListener(radioListener);

            editText.setOnKeyListener(keyListener);
            editText.setOnFocusChangeListener(focusListener);

            // On creation, focus is restored if the shared state says the header was being edited.
            if (state.editing) {
                editText.requestFocus();
            }
        }
    }

    //
    // public interface, structures:
    //

    public static class HeaderState {
        /**
         * Defaults are list mode, empty content and not editing.
         */
        public MainFragment.Mode mode = MainFragment.Mode.LIST;
        public String content = "";
        public boolean editing;
    }

    public static class HeaderData {
        public String title = "";
        public String hint = "";
        /**
         * Controls whether the footer's checkbox is shown; focused records whether the footer
         * field had focus.
         */
        public boolean visible = true;
        public boolean focused;
    }

    /**
     * onEnterPressed is sent only in list mode, and only before content is reset to an empty
     * string.
     */
    public interface HeaderListener {
        void onListSelected();

        void onTextSelected();

        void onTitleChanged(String title);

        void onContentChanged(String content);

        void onEnterPressed();
    }
}
