// Stand-in for the material FabSpeedDial library (not served for the support library): a main
// floating action button that shows or hides one labelled mini button per item of the menu given
// by the layout attribute fab_menu; tapping a mini button hides them and tells every listener its
// item id.
package io.github.kobakei.materialfabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows are built once, in the constructor, from the inflated menu; the main button flips them
 * between GONE and VISIBLE, and a mini button's tap hides them before calling the listeners in the
 * order they were added.
 */
public class FabSpeedDial extends FrameLayout {
    private final List<OnMenuItemClickListener> mListeners = new ArrayList<>();
    private final LinearLayout mItems;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(FloatingActionButton miniFab, TextView label, int itemId);
    }

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.END);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.VERTICAL);
        mItems.setGravity(Gravity.END);
        mItems.setVisibility(GONE);
        column.addView(mItems);
        FloatingActionButton mainFab = new FloatingActionButton(context);
        mainFab.setOnClickListener(v -> mItems.setVisibility(mItems.getVisibility() == VISIBLE ? GONE : VISIBLE));
        column.addView(mainFab);
        addView(column);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial);
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(a.getResourceId(R.styleable.FabSpeedDial_fab_menu, 0), menu);
        a.recycle();
        for (int i = 0; i < menu.size(); i++) {
            addItem(context, menu.getItem(i));
        }
    }

    private void addItem(Context context, MenuItem item) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText(item.getTitle());
        FloatingActionButton miniFab = new FloatingActionButton(context);
        miniFab.setSize(FloatingActionButton.SIZE_MINI);
        miniFab.setOnClickListener(v -> {
            mItems.setVisibility(GONE);
            for (OnMenuItemClickListener listener : mListeners) {
                listener.onMenuItemClick(miniFab, label, item.getItemId());
            }
        });
        row.addView(label);
        row.addView(miniFab);
        mItems.addView(row);
    }

    public void addOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListeners.add(listener);
    }
}
