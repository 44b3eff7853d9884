/*
 * Placeholder, not a stand-in: the search screen (today.tophub.app.main.search.SearchActivity in
 * src/main/java) comes into the build with the node page and search. Until then this empty screen
 * lets the reading history's search row compile and start it. Delete this file when the real
 * SearchActivity is taken out of the compiler's excludes. It lies in a folder of its own because
 * the excludes name the real file's path, which would drop this one too.
 */
package today.tophub.app.main.search;

import android.support.v7.app.AppCompatActivity;

public class SearchActivity extends AppCompatActivity {
}
