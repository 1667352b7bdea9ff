package cn.gartador.more;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;

/**
 * Submits the head text in the background, then clears needReload.
 */
final class HeadPicThread extends Thread {
    final shmainActivity activity;

    HeadPicThread(final shmainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        try {
            // An empty head text is replaced by "0" before it is decrypted.
            String headString = cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getHeadText().length() > 0 ? AppConfig.getHeadText() : "0");
            ServerApi.submitBusiness("enterbusiness", "&headpic=" + headString);
            // Only reached when the submit succeeded, so a failed submit is retried on the next reload.
            this.activity.needReload = false;
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
