/*
 * Screen listing the verses of one of nine string arrays, chosen by the "TypeName" intent extra.
 */
package talsalio.shreehanumanchalisa;

import android.os.Bundle;
import android.widget.ListView;

import app.activity.ActivityBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows one of the nine texts, picked by the "TypeName" extra, one verse a row.
 */
public class MainActivity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called first so ActivityBase restores state and runs its listeners before the layout is
        // set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        int arrayId;
        // String.valueOf turns a missing extra into "null", which falls to the default case
        // instead of throwing from a switch on null.
        switch (String.valueOf(getIntent().getStringExtra("TypeName"))) {
            case "GUJRATI": arrayId = R.array.gujrati; break;
            case "HINDI": arrayId = R.array.hindi; break;
            case "ENGLISH": arrayId = R.array.english; break;
            case "GUJRATISTOTRA": arrayId = R.array.gujratistotra; break;
            case "HINDISTOTRA": arrayId = R.array.hindistotra; break;
            case "ENGLISHSTOTRA": arrayId = R.array.englishstotra; break;
            case "GUJRATIARTI": arrayId = R.array.gujratiarti; break;
            case "HINDIARTI": arrayId = R.array.hindiarti; break;
            case "ENGLISHARTI": arrayId = R.array.englisharti; break;
            // 0 marks an unknown name; the list then stays empty and the screen shows no rows.
            default: arrayId = 0;
        }
        List<String> verses = new ArrayList<>();
        if (arrayId != 0) {
            verses.addAll(Arrays.asList(getResources().getStringArray(arrayId)));
        }
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new ColoredListAdapter(this, verses));
    }
}
