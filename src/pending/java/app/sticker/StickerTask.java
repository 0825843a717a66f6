/*
 * Runnable that applies one change to a LiveSticker through static LiveStickerRepository helpers,
 * chosen by operation: 0 inserts, 1 updates, any other value deletes.
 */
package app.sticker;

import com.fennonia.net.dao.sticker.LiveSticker;
import com.fennonia.net.dao.sticker.LiveStickerRepository;

public final class StickerTask implements Runnable {
    public final int operation ;
    public final LiveSticker sticker ;
    public final LiveStickerRepository repository ;

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                LiveStickerRepository.runInsert(sticker,repository);
                return;
            case 1:
                LiveStickerRepository.runUpdate(sticker,repository);
                return;
            // Every value other than 0 and 1, negatives included, falls through to delete.
            default:
                LiveStickerRepository.runDelete(sticker,repository);
                return;
        }
    }

    public StickerTask(LiveSticker sticker,LiveStickerRepository repository, int operation) {
        this.operation = operation ;
        this.sticker = sticker ;
        this.repository = repository ;
    }
}
