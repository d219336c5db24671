package welrovan.tasks;

import android.content.Intent;
import android.net.Uri;

/** Intents that open a page in the browser. */
public final class LinkIntents {
    public static Intent forUrl(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
