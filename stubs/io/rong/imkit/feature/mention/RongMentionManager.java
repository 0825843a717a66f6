/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.feature.mention.RongMentionManager. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.feature.mention;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * "@" mentions in group inputs: typing "@" asks the IMentionedInputListener to pick a member;
 * mentionMember puts "@name " into the input, and sending clears the mentions of that input.
 */
public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();

    private static final class Input {
        final Conversation.ConversationType type;
        final String targetId;
        final EditText editText;
        final List<UserInfo> mentioned = new ArrayList<>();

        Input(Conversation.ConversationType type, String targetId, EditText editText) {
            this.type = type;
            this.targetId = targetId;
            this.editText = editText;
        }
    }

    private final Map<String, Input> inputs = new HashMap<>();
    private Input current;
    private IMentionedInputListener mentionedInputListener;
    private IAddMentionedMemberListener addMentionedMemberListener;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "|" + targetId;
    }

    public void createInstance(Conversation.ConversationType type, String targetId, EditText editText) {
        current = new Input(type, targetId, editText);
        inputs.put(key(type, targetId), current);
    }

    public void destroyInstance(Conversation.ConversationType type, String targetId, EditText editText) {
        Input input = inputs.remove(key(type, targetId));
        if (input == current) current = null;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        mentionedInputListener = listener;
    }

    public void setAddMentionedMemberListener(IAddMentionedMemberListener listener) {
        addMentionedMemberListener = listener;
    }

    /**
     * @param cursorPos where the change starts
     * @param offset    characters inserted (negative: deleted)
     */
    public void onTextChanged(Context context, Conversation.ConversationType type, String targetId, int cursorPos,
                              int offset, String text, EditText editText) {
        Input input = inputs.get(key(type, targetId));
        if (input == null) return;
        current = input;
        if (offset == 1 && text != null && cursorPos >= 0 && cursorPos < text.length()
                && text.charAt(cursorPos) == '@' && mentionedInputListener != null) {
            mentionedInputListener.onMentionedInput(type, targetId);
        } else if (offset < 0 && text != null) {
            List<UserInfo> gone = new ArrayList<>();
            for (UserInfo user : input.mentioned) {
                if (!text.contains("@" + user.getName())) gone.add(user);
            }
            input.mentioned.removeAll(gone);
        }
    }

    /** Puts "@name " at the cursor of the current input (after a typed "@", only "name "). */
    public void mentionMember(UserInfo userInfo) {
        if (userInfo == null || current == null) return;
        if (addMentionedMemberListener != null) addMentionedMemberListener.onAddMentionedMember(userInfo, 0);
        EditText editText = current.editText;
        current.mentioned.add(userInfo);
        if (editText == null) return;
        Editable text = editText.getText();
        int cursor = Math.max(0, editText.getSelectionStart());
        boolean afterAt = cursor > 0 && text.charAt(cursor - 1) == '@';
        String insert = (afterAt ? "" : "@") + userInfo.getName() + " ";
        text.insert(cursor, insert);
        editText.setSelection(Math.min(text.length(), cursor + insert.length()));
    }

    public List<UserInfo> getMentionedUsers() {
        return current == null ? new ArrayList<>() : new ArrayList<>(current.mentioned);
    }

    /** The message is being sent: it carries the mentions of its input, which are used up. */
    public void onSendToggleClick(Message message, EditText editText) {
        if (message == null) return;
        Input input = inputs.get(key(message.getConversationType(), message.getTargetId()));
        if (input == null) return;
        if (!input.mentioned.isEmpty() && message.getContent() != null) {
            List<String> ids = new ArrayList<>();
            for (UserInfo user : input.mentioned) ids.add(user.getUserId());
            message.getContent().setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, ids, null));
        }
        input.mentioned.clear();
    }
}
