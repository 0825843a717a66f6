/*
 * Adapts one target object to thirteen callback interfaces so that a single class can stand in for
 * many small listeners, mappers and filters. A caller builds an instance with a target and an
 * integer kind, then hands it to whichever API expects one of the interfaces. Each interface
 * method casts the target to the type that method needs and forwards its arguments to one static
 * helper or instance method. Both fields are final and set once in the constructor, so the choice
 * of call never changes for an instance.
 */
package androidx.core.view.inputmethod;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.SpecialEffectsController;
import androidx.room.g_2;
import androidx.room.support.e;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.ixteren.wang.media.FileBeanMapper;
import com.ixteren.wang.media.FileCompat;
import com.ixteren.wang.media.utils.BitmapUtils;
import com.selvavo.app.audio.AudioHelper;
import com.selvavo.app.im.ui.CustomConversationFragment;
import com.selvavo.app.im.ui.group.GroupAtMemberActivity;

import app.dispatch.DispatchFunction;

import java.lang.reflect.Constructor;

import functions.ItemFilter;
import functions.ResultMapper;

/**
 * Shared callback implementing many interfaces; {@code kind} selects which call is made on {@code target}.
 */
public final class TaggedDelegate implements InputConnectionCompat.OnCommitContentListener, CancellationSignal.OnCancelListener, SynchronizationGuard.CriticalSection, BinarySearchSeeker.SeekTimestampConverter, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, ObjectConstructor, ResultMapper, ItemFilter, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selector read only by apply, construct, execute, test and run; the other interface methods
     * ignore it, so any value works for them.
     */
    public final int kind;
    /**
     * Held as Object and cast on every call; its real type must match the branch that kind
     * selects, or the cast throws ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come in target-first order but are stored kind-first; the two share no type, so
     * swapping them at a call site does not compile.
     */
    public TaggedDelegate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.ResultMapper
    public Object apply(Object obj) {
        // Kinds 16 and 19 to 24 name a branch; any other kind, such as 25 or 0, falls to the
        // default and treats target as g_2.
        switch (this.kind) {
            case 16:
                return FileCompat.p((FileBeanMapper) this.target, obj);
            case 19:
                return FileCompat.i((DispatchFunction) this.target, obj);
            case 20:
                return FileCompat.c((FileBeanMapper) this.target, obj);
            case 21:
                return BitmapUtils.c((DispatchFunction) this.target, obj);
            case 22:
                return BitmapUtils.g((g_2) this.target, obj);
            case 23:
                return BitmapUtils.a((e) this.target, obj);
            case 24:
                return BitmapUtils.f((g_2) this.target, obj);
            // Catches every unlisted kind, so a kind meant for another method lands here instead
            // of failing fast.
            default:
                return BitmapUtils.j((g_2) this.target, obj);
        }
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Kind 12 expects target to be a Constructor; every other kind expects a Class.
        switch (this.kind) {
            case 12:
                return ConstructorConstructor.s((Constructor) this.target);
            default:
                return ConstructorConstructor.e((Class) this.target);
        }
    }

    /**
     * Ignores kind and always forwards the definition to the Factory held in target.
     */
    @Override // com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Kinds 2 and 3 call the store directly and return its result, boxed if primitive; kind 4
        // and the default pass the target to a static helper.
        switch (this.kind) {
            case 2:
                return ((EventStore) this.target).cleanUp();
            case 3:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 4:
                return Uploader.c((Uploader) this.target);
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }

    @Override // functions.ItemFilter
    public boolean test(Object obj) {
        // Kinds 14, 15, 17, 18 and 26 have their own branch and the default covers the rest; every
        // branch casts target to g_2, so only the called method varies.
        switch (this.kind) {
            case 14:
                return FileCompat.h((g_2) this.target, obj);
            case 15:
                return FileCompat.d((g_2) this.target, obj);
            case 17:
                return FileCompat.o((g_2) this.target, obj);
            case 18:
                return FileCompat.n((g_2) this.target, obj);
            case 26:
                return AudioHelper.b((g_2) this.target, obj);
            // A kind chosen for apply, such as 16, reaches this default and calls AudioHelper.a,
            // which is valid only if target is also a g_2.
            default:
                return AudioHelper.a((g_2) this.target, obj);
        }
    }

    /**
     * The result object arrives untyped and is cast to ActivityResult before it reaches the
     * fragment helper.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        CustomConversationFragment.i((CustomConversationFragment) this.target, (ActivityResult) obj);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.target);
    }

    /**
     * Passes the content info, flags and options Bundle through unchanged; the boolean from the
     * helper is returned as is.
     */
    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    /**
     * Forwards each display change straight to the release helper held in target.
     */
    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    /**
     * Has no arguments, so the activity in target is the only state the refresh handler gets.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        GroupAtMemberActivity.k((GroupAtMemberActivity) this.target);
    }

    /**
     * Both the view passed in and the drag handle view held in target reach the helper, which may
     * be two distinct views.
     */
    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        // Kind 10 draws through the MaskableFrameLayout; any other kind treats target as a
        // NavigationView.
        switch (this.kind) {
            case 10:
                MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
                return;
            default:
                NavigationView.a((NavigationView) this.target, canvas);
                return;
        }
    }

    /**
     * Turns the seek time in microseconds into a FLAC sample number, so the binary search compares
     * sample positions rather than times.
     */
    @Override // com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }
}
