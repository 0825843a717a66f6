/*
 * Binds a RelativeLayout root holding a TalkGameListView and a WebHalfScreenView. The constructor
 * stores the three references, and getRoot returns the RelativeLayout. Both the game list and the
 * half-screen web view are driven through their fields by whoever holds this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.room.widget.TalkGameListView;
import com.selvavo.app.ui.talk.widget.WebHalfScreenView;

public final class TalkGameListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TalkGameListView gameList;
    @NonNull
    public final WebHalfScreenView webHalfScreen;
    
    public TalkGameListBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull TalkGameListView gameList,
            @NonNull WebHalfScreenView webHalfScreen) {
        this.rootLayout = rootLayout;
        this.gameList = gameList;
        this.webHalfScreen = webHalfScreen;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
