/*
 * Base for the nearby-screen tests. login stores a farmer session. The row helpers find the first
 * RecyclerView inside a view, build its rows through the adapter and read each row as its visible
 * texts.
 */
package com.alvetia.subsidy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quasator.ServerTest;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The nearby screens: their lists' rows as a person reads them, and a logged-in farmer. */
public abstract class NearTest extends ServerTest {

    /**
     * commit writes synchronously, so a screen started after this sees the session.
     */
    protected static void login() {
        RuntimeEnvironment.getApplication().getSharedPreferences("login_message", Context.MODE_PRIVATE).edit()
                .putString("user_key", "u13800000001").putInt("login_type", 10).commit();
    }

    /** Row n of the list a view is or wraps, bound as the list would bind it. */
    protected static View row(View list, int n) {
        RecyclerView rv = recycler(list);
        // Builds a fresh holder through the adapter instead of reading laid-out children, so it
        // works before any layout pass.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(n));
        rv.getAdapter().bindViewHolder(h, n);
        return h.itemView;
    }

    /** The texts of each row, joined. */
    protected static List<String> rows(View list) {
        List<String> rows = new ArrayList<>();
        RecyclerView rv = recycler(list);
        // A missing adapter gives an empty list rather than a failure.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            rows.add(texts(row(rv, i)));
        }
        return rows;
    }

    protected static void pick(AdapterView<?> list, int n) {
        // Builds row n and clicks it with position and id both n, reaching the item listener as a
        // tap would.
        list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
    }

    private static RecyclerView recycler(View v) {
        // Searches depth-first and returns the first RecyclerView it meets, or null when there is
        // none.
        for (int i = 0; !(v instanceof RecyclerView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = recycler(((ViewGroup) v).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return v instanceof RecyclerView ? (RecyclerView) v : null;
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            // Empty parts add no separator: texts a, '', b give 'a | b'.
            b.append(b.length() > 0 && !t.isEmpty() ? " | " : "").append(t);
        }
        return b.toString();
    }
}
