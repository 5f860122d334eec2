// Stand-in for the design library's bottom navigation: the items of the menu named by its
// app:menu attribute, one view each in a row; a tapped item becomes selected when the listener
// accepts it.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import c.b.a.b.f.e_2;

import com.eldario.wifigenie.R;

public class BottomNavigationView extends FrameLayout {
    private final e_2 menuView;
    private b_2 listener;
    private int selectedItemId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Menu menu = new PopupMenu(context, this).getMenu();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationView);
        // Only the menu attribute is read, and if it is missing, inflating id 0 fails, where the
        // real view leaves the menu empty.
        new MenuInflater(context).inflate(array.getResourceId(R.styleable.BottomNavigationView_menu, 0), menu);
        array.recycle();
        menuView = new e_2(context);
        addView(menuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // There is no item limit here, while the real view throws for more than five items.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            c.b.a.b.f.b_2 itemView = new c.b.a.b.f.b_2(context, item);
            itemView.setOnClickListener(v -> {
                if (listener == null || listener.a(item)) {
                    select(item.getItemId());
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (menu.size() > 0) {
            select(menu.getItem(0).getItemId());
        }
    }

    private void select(int itemId) {
        selectedItemId = itemId;
        for (int i = 0; i < menuView.getChildCount(); i++) {
            c.b.a.b.f.b_2 itemView = (c.b.a.b.f.b_2) menuView.getChildAt(i);
            itemView.setChecked(itemView.getId() == itemId);
        }
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setOnNavigationItemSelectedListener(b_2 listener) {
        this.listener = listener;
    }

    /** Hears a tap on an item; returns true to select it. */
    public interface b_2 {
        boolean a(MenuItem item);
    }
}
