/*
 * Holds one untyped target and an integer kind, and implements several listener interfaces so one
 * small class can be registered as a refresh listener, an activity-result callback, a check-group
 * listener or one of four library callbacks. Each interface method reads kind on its own, and the
 * last four ignore it. Both fields are fixed at construction, so the kind must match the interface
 * the instance is registered under. Otherwise the target is cast to the wrong type and a
 * ClassCastException is thrown when the callback fires.
 */
package com.selvavo.app.ui.talk.share;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.petterp.floatingx.imp.app.FxAppPlatformProvider;
import com.fennonia.beauty.checkbox.CheckGroup;
import com.fennonia.beauty.control.FaceBeautyControlView;
import com.fennonia.beauty.widget.FaceUnityView;
import com.umanch.andzdq.R;
import com.selvavo.app.ui.talk.viewer.TalkViewerDialogFragment;
import com.selvavo.app.ui.talk.viewer.ViewerAdminView;
import com.selvavo.app.ui.talk.viewer.ViewerBlocklistView;
import com.selvavo.app.ui.talk.viewer.ViewerOnlineView;
import com.selvavo.app.ui.task.TaskCenterActivity;
import com.selvavo.app.ui.video.ChooseImageActivity;
import com.selvavo.app.ui.web.WebViewActivity;
import com.selvavo.app.ui.wo.record.WithdrawRecordActivity;
import com.selvavo.app.ui.wo.withdraw.WithdrawActivity;

import io.rong.imlib.thread.IAction;
import io.rong.imlib.url.StaticConfigManager;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

/**
 * Shared callback implementation; {@code kind} selects which target call is made.
 */
public final /* synthetic */ class ShareCallbackDispatcher implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, CheckGroup.OnCheckedIdChangeListener, IAction, OnCompleteListener, EventListener.Factory, OnApplyWindowInsetsListener {
    /**
     * Selects the branch inside whichever callback fires, and the same value means different
     * things in different methods. For example, kind 9 reaches WithdrawRecordActivity through
     * onRefresh but ChooseImageActivity through onActivityResult.
     */
    public final /* synthetic */ int kind;
    /**
     * The screen, view or library object the callback acts on. It is stored untyped and cast in
     * each branch, so its runtime class must match the branch that kind selects.
     */
    public final /* synthetic */ Object target;

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Each case casts target and calls that class's static reload or refresh method. The
        // default branch catches every kind not listed, not only 9.
        switch (this.kind) {
            case 0:
                FamilyUserListView.reloadData((FamilyUserListView) this.target);
                return;
            case 1:
                FollowUserListView.refresh((FollowUserListView) this.target);
                return;
            case 2:
                FollowersUserListView.refresh((FollowersUserListView) this.target);
                return;
            case 3:
                RecentChatListView.reloadData((RecentChatListView) this.target);
                return;
            case 4:
                TalkViewerDialogFragment.loadFirstPage((TalkViewerDialogFragment) this.target);
                return;
            case 5:
                ViewerAdminView.onRefreshRequested((ViewerAdminView) this.target);
                return;
            case 6:
                ViewerBlocklistView.reloadBlocklist((ViewerBlocklistView) this.target);
                return;
            case 7:
                ViewerOnlineView.reloadMembers((ViewerOnlineView) this.target);
                return;
            case 8:
                TaskCenterActivity.invokeInitView((TaskCenterActivity) this.target);
                return;
            default:
                WithdrawRecordActivity.loadRecords((WithdrawRecordActivity) this.target);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result object is cast to ActivityResult and passed along with the target. Every kind
        // other than 9 and 10 goes to WithdrawActivity.
        switch (this.kind) {
            case 9:
                ChooseImageActivity.handleActivityResult((ChooseImageActivity) this.target, (ActivityResult) obj);
                return;
            case 10:
                WebViewActivity.handleActivityResult((WebViewActivity) this.target, (ActivityResult) obj);
                return;
            default:
                WithdrawActivity.handleActivityResult((WithdrawActivity) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.fennonia.beauty.checkbox.CheckGroup.OnCheckedIdChangeListener
    public final void onCheckedIdChanged(CheckGroup checkGroup, int i) {
        // Kind 13 handles tab switching inside FaceUnityView directly, and any other kind hands
        // the checked id to FaceBeautyControlView.
        switch (this.kind) {
            case 13:
                FaceUnityView view = (FaceUnityView) this.target;
                // Each radio id maps to a fixed panel index (beauty 0, sticker 1, makeup 2, body
                // 3), which is both selected on the view and reported to its controller. Checking
                // radio_makeup, for example, calls selectPanel(2) and then onPanelSelected(2).
                if (i == R.id.radio_beauty) {
                    view.selectPanel(0);
                    view.controller.onPanelSelected(0);
                    return;
                } else if (i == R.id.radio_sticker) {
                    view.selectPanel(1);
                    view.controller.onPanelSelected(1);
                    return;
                } else if (i == R.id.radio_makeup) {
                    view.selectPanel(2);
                    view.controller.onPanelSelected(2);
                    return;
                } else if (i == R.id.radio_body) {
                    view.selectPanel(3);
                    view.controller.onPanelSelected(3);
                    return;
                } else {
                    // An unrecognized id selects -1 and does not notify the controller, unlike the
                    // four known tabs.
                    view.selectPanel(-1);
                    return;
                }
            default:
                FaceBeautyControlView.handleCheckedChange((FaceBeautyControlView) this.target, i);
                return;
        }
    }

    @Override // io.rong.imlib.thread.IAction
    public final void action() {
        // Ignores kind, and the target must be a StaticConfigManager.
        StaticConfigManager.a((StaticConfigManager) this.target);
    }

    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        // Ignores kind. The stored EventListener and the new call are passed through, and whatever
        // comes back is returned as the listener for that call.
        return Util.a((EventListener) this.target, call);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Ignores kind. When the task completes, the target is cast to CompletableDeferred and
        // passed together with the finished task.
        TasksKt.a((CompletableDeferred) this.target, task);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Ignores kind, and the insets returned by the provider's static call are returned
        // unchanged to the framework.
        return FxAppPlatformProvider.a((FxAppPlatformProvider) this.target, view, insets);
    }

    /**
     * Kind comes second so that one constructor serves every interface, and callers pick the kind
     * that matches the interface they register with.
     */
    public /* synthetic */ ShareCallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
