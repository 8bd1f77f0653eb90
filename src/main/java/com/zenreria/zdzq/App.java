/*
 * onCreate initializes LitePal before its first query. It then seeds PhraseEntity rows from the
 * asset only while that table is empty, so later starts skip the file.
 */
package com.zenreria.zdzq;

import android.app.Application;

import com.zenreria.zdzq.entity.PhraseEntity;

import org.litepal.LitePal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Opens the phrase store and, on the first start, fills it from assets/phrases.txt.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        if (LitePal.count(PhraseEntity.class) == 0) {
            loadPhrases();
        }
    }

    /**
     * Each line of phrases.txt is a type, a tab and the phrase.
     */
    private void loadPhrases() {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getAssets().open("phrases.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splitting at the first tab only keeps any later tabs inside the phrase text.
                String[] parts = line.split("\t", 2);
                new PhraseEntity(parts[0], parts[1]).save();
            }
        } catch (IOException e) {
            // Wrapping the error in an unchecked exception lets it leave onCreate, which stops the
            // app from starting.
            throw new IllegalStateException(e);
        }
    }
}
