/*
 * Gives typed access to a form laid out under a CoordinatorLayout: a toolbar, two text inputs,
 * three RecyclerViews, a LinearLayout container and three checkable options. The constructor takes
 * every view once and stores it in a final field. getRoot returns the coordinator, which is the
 * view to attach or set as content.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorFormBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatEditText inputFirst;

    @NonNull
    public final AppCompatEditText inputSecond;

    /**
     * Being AppCompatCheckedTextView, each option carries its own checked state; whether the three
     * act as one choice depends on the caller.
     */
    @NonNull
    public final AppCompatCheckedTextView optionOne;

    @NonNull
    public final AppCompatCheckedTextView optionThree;

    @NonNull
    public final AppCompatCheckedTextView optionTwo;

    @NonNull
    public final RecyclerView recyclerFirst;

    @NonNull
    public final RecyclerView recyclerSecond;

    @NonNull
    public final RecyclerView recyclerThird;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The fields are declared in alphabetical order, but the arguments follow a different order.
     * Several arguments share a type: two edit texts, three recyclers and three checked text
     * views. A caller that swaps two of the same type still compiles, and the wrong view then ends
     * up behind the field name.
     */
    public CoordinatorFormBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatEditText inputFirst, @NonNull AppCompatEditText inputSecond,
            @NonNull RecyclerView recyclerFirst, @NonNull RecyclerView recyclerSecond,
            @NonNull LinearLayout container, @NonNull RecyclerView recyclerThird,
            @NonNull Toolbar toolbar, @NonNull AppCompatCheckedTextView optionOne,
            @NonNull AppCompatCheckedTextView optionTwo,
            @NonNull AppCompatCheckedTextView optionThree) {
        this.rootView = rootView;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.container = container;
        this.recyclerThird = recyclerThird;
        this.toolbar = toolbar;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
