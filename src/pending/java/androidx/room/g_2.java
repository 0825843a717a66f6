/*
 * Supplies many one-argument callbacks from one class. The only state is the selector a, set once
 * by the constructor. invoke() casts its argument to the type the selected branch expects and
 * returns the result of the matching static helper. Instances with the same selector behave
 * identically, so one can be reused wherever that callback is needed. Branches 0 to 28 are
 * explicit and any other selector falls to the default. An argument of the wrong type for the
 * selector throws ClassCastException at the cast.
 */
package androidx.room;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;
import androidx.savedstate.serialization.SavedStateConfig_androidKt;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.utils.PreferenceUtils;

import com.ixteren.wang.media.FileCompat;
import com.ixteren.wang.media.model.FileBean;
import com.ixteren.wang.media.utils.BitmapUtils;
import com.fennonia.net.response.LiveBean;
import com.selvavo.app.audio.AudioBean;
import com.selvavo.app.audio.AudioHelper;
import com.selvavo.app.im.widget.ImExtension;
import com.selvavo.app.ui.live.link.dialog.LiveLinkPkHistoryDialogFragment;
import com.selvavo.app.ui.live.link.dialog.LiveLinkSearchDialogFragment;
import com.selvavo.app.ui.live.link.dialog.LiveLinkSettingDialogFragment;
import com.selvavo.app.ui.live.link.dialog.LiveLinkUserListDialogFragment;
import com.selvavo.app.ui.live.link.widget.LiveLinkInfoView;
import com.selvavo.app.ui.live.stickers.StickersCompat;
import com.selvavo.app.ui.talk.compat.GameAudioCompat;
import com.selvavo.app.ui.talk.dialog.TalkRoomPasswordDialogFragment;
import com.selvavo.app.ui.talk.room.widget.TalkRoomHeadView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class g_2 implements Function1 {
    // selects which function invoke() applies
    public final int a;

    @Override
    public Object invoke(Object o) {
        switch (a) {
            case 0: {
                // Selectors 0 to 2 take a SQLiteStatement and return whatever the forwarded call
                // returns.
                SQLiteStatement statement = (SQLiteStatement) o;
                return RoomRawQuery.a(statement);
            }
            case 1: {
                SQLiteStatement statement = (SQLiteStatement) o;
                return TransactorKt.a(statement);
            }
            case 2: {
                SQLiteStatement statement = (SQLiteStatement) o;
                return TriggerBasedInvalidationTracker.c(statement);
            }
            case 3: {
                List list = (List) o;
                return SavedStateConfig_androidKt.a(list);
            }
            case 4: {
                // The argument must already be a boxed Long. An Integer such as 5 fails this cast
                // even though its value fits in a long.
                Long time = (Long) o;
                return PreferenceUtils.a(time);
            }
            case 5: {
                // Selectors 5 to 8 all take a FileBean and differ only in which FileCompat helper
                // receives it.
                FileBean originalBean = (FileBean) o;
                return FileCompat.mapFileBean(originalBean);
            }
            case 6: {
                FileBean originalBean = (FileBean) o;
                return FileCompat.convertFileBean(originalBean);
            }
            case 7: {
                FileBean originalBean = (FileBean) o;
                return FileCompat.processFileBean(originalBean);
            }
            case 8: {
                FileBean originalBean = (FileBean) o;
                return FileCompat.transformFileBean(originalBean);
            }
            case 9: {
                // Selector 9 takes a path String, while selectors 10 and 11 take an already
                // decoded Bitmap.
                String imagePath = (String) o;
                return BitmapUtils.decodeImagePath(imagePath);
            }
            case 10: {
                Bitmap bitmap = (Bitmap) o;
                return BitmapUtils.convertBitmap(bitmap);
            }
            case 11: {
                Bitmap originalBitmap = (Bitmap) o;
                return BitmapUtils.transformBitmap(originalBitmap);
            }
            case 12: {
                // Selectors 12 and 13 both take an AudioBean and pass it to a different
                // AudioHelper check.
                AudioBean audio = (AudioBean) o;
                return AudioHelper.isDurationInRange(audio);
            }
            case 13: {
                AudioBean audio = (AudioBean) o;
                return AudioHelper.isNotAudTitle(audio);
            }
            case 14: {
                FragmentActivity activity = (FragmentActivity) o;
                return ImExtension.showMediaVideoDialog(activity);
            }
            case 15: {
                Integer index = (Integer) o;
                LiveLinkPkHistoryDialogFragment.Companion self = null;
                return self.ignoreTabChange(index);
            }
            case 16: {
                Integer index = (Integer) o;
                LiveLinkSearchDialogFragment.Companion self = null;
                return self.ignoreTab(index);
            }
            case 17: {
                Integer index = (Integer) o;
                // Selectors 17 and 18 call their Companion helpers statically, with the tab index
                // as a boxed Integer.
                return LiveLinkSettingDialogFragment.Companion.emptyTabCallback(index);
            }
            case 18: {
                Integer index = (Integer) o;
                return LiveLinkUserListDialogFragment.Companion.emptyTabCallback(index);
            }
            case 19: {
                // The activity-based selectors are spread out: 14, 19, 27, 28 and the default all
                // take a FragmentActivity.
                FragmentActivity activity = (FragmentActivity) o;
                return LiveLinkInfoView.showGiftDialog(activity);
            }
            case 20: {
                List data = (List) o;
                // Selectors 20 and 21 pass the same kind of list to separate left and right
                // handlers in StickersCompat.
                return StickersCompat.onLeftDataChanged(data);
            }
            case 21: {
                List data = (List) o;
                return StickersCompat.onRightDataChanged(data);
            }
            case 22: {
                Integer id = (Integer) o;
                // Selectors 22 to 25 take an effect id as an Integer. A null argument passes the
                // cast, so how it is handled is up to GameAudioCompat.
                return GameAudioCompat.resumeEffectId(id);
            }
            case 23: {
                Integer id = (Integer) o;
                return GameAudioCompat.stopEffectNow(id);
            }
            case 24: {
                Integer id = (Integer) o;
                return GameAudioCompat.stopEffectId(id);
            }
            case 25: {
                Integer id = (Integer) o;
                return GameAudioCompat.pauseEffectId(id);
            }
            case 26: {
                LiveBean originalLiveBean = (LiveBean) o;
                TalkRoomPasswordDialogFragment.Companion self = null;
                return self.ignoreJoinResult(originalLiveBean);
            }
            case 27: {
                FragmentActivity activity = (FragmentActivity) o;
                return TalkRoomHeadView.finishActivity(activity);
            }
            case 28: {
                FragmentActivity fragmentActivity = (FragmentActivity) o;
                return TalkRoomHeadView.showNotifyDialog(fragmentActivity);
            }
            default: {
                // Reached by every selector outside 0 to 28, negatives included.
                FragmentActivity fragmentActivity = (FragmentActivity) o;
                return TalkRoomHeadView.showShareDialog(fragmentActivity);
            }
        }
    }

    /**
     * The selector is not range-checked. Any int is accepted, and unknown values all run the
     * default branch.
     */
    public g_2(int i) {
        a = i;
    }
}
