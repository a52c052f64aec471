/*
 * An EditText that tracks @-mentions: addAt inserts "@name " at the cursor and records the name in
 * ats, and refreshSpans rescans the text, colours every occurrence of each recorded mention and
 * drops names whose text has vanished, reporting them to AtDeleteListener. A text watcher
 * debounces edits through an RxJava timer, so the rescan runs on the main thread 100 ms after the
 * last change. While refreshSpans rewrites the text, it detaches the watcher so its own setText
 * does not schedule another refresh.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.ParcelableSpan;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AtEditText extends AppCompatEditText {
  /**
   * Names currently mentioned, in insertion order; addAt never adds a name that is already in the
   * list.
   */
  public ArrayList<String> ats = new ArrayList<>();
  public int maxAtCount = 5;
  public SpannableString spannableSnapshot = new SpannableString(getText());
  /**
   * Start (inclusive) and end (exclusive) offsets of each highlighted mention from the last
   * refresh, rebuilt from scratch on every call.
   */
  public ArrayList<int[]> atSpanRanges;
  public AtDeleteListener atDeleteListener;
  public Disposable timerDisposable;
  public MyTextWatcher textWatcher;

  public AtEditText(Context context) {
    super(context);
    addTextWatcher();
  }

  public AtEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    addTextWatcher();
  }

  public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    addTextWatcher();
  }

  private void addTextWatcher() {
    textWatcher = new MyTextWatcher();
    addTextChangedListener(textWatcher);
  }


  private void insertAt(String name) {
    int index = getSelectionStart();
    Editable editable = getText();
    String at = "@" + name + " ";
    editable.insert(index, at);
    ats.add(name);
    refreshSpans(true);
  }

  public boolean addAt(String name) {
    if (ats == null) {
      ats = new ArrayList<>();
    }
    // The limit is checked before duplicates: with maxAtCount 5 and five names held, even a
    // repeated name gets the limit toast. Returns false on either rejection and true after
    // inserting.
    if (maxAtCount > ats.size()) {
      for (String intent : ats) {
        if (name.equals(intent)) {
          Toast toast = Toast.makeText(getContext(), "你已经@过他了", Toast.LENGTH_LONG);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return false;
        }
      }
      insertAt(name);
      return true;
    } else {
      Toast.makeText(getContext(), "每次只能@" + maxAtCount + "个人哦\n", Toast.LENGTH_LONG).show();
      return false;
    }
  }

  public AtDeleteListener getAtDeleteListener() {
    return atDeleteListener;
  }

  public ArrayList<String> getAts() {
    return ats;
  }

  public int getMaxAtCount() {
    return maxAtCount;
  }

  public void setAtDeleteListener(AtDeleteListener atDeleteListener) {
    this.atDeleteListener = atDeleteListener;
  }

  public void setAts(ArrayList<String> ats) {
    this.ats = ats;
  }

  public void setMaxAtCount(int maxAtCount) {
    this.maxAtCount = maxAtCount;
  }

  /**
   * Re-applies the highlight span to every "@name " in the text and drops
   * mentions that no longer appear, notifying the delete listener.
   */
  public void refreshSpans(boolean canDelete) {
    if (ats == null) {
      return;
    }

    Editable editable = getText();
    // Every ParcelableSpan is stripped first, not only the mention colour, so other styling spans
    // in the text are removed as well.
    ParcelableSpan[] spans = editable.getSpans(0, getText().toString().length(), ParcelableSpan.class);
    for (Object span : spans) {
      editable.removeSpan(span);
    }
    ArrayList<String> deleteItems = new ArrayList<>();

    spannableSnapshot = new SpannableString(getText());

    atSpanRanges = new ArrayList<>();
    for (String item : ats) {
      String text = getText().toString();
      String spanString = "@" + item + " ";
      // A name is matched only together with its trailing space, so deleting that space breaks the
      // match and the name is reported as removed.
      int start = text.indexOf(spanString, 0);
      if (start == -1) {
        deleteItems.add(item);
      }
      while (start != -1) {
        int[] intArray = {start, start + spanString.length()};
        atSpanRanges.add(intArray);
        spannableSnapshot.setSpan(new ForegroundColorSpan(Color.parseColor("#2DB7B5")),
            intArray[0],
            intArray[1],
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The watcher is detached around setText so that replacing the text does not fire
        // afterTextChanged and start another refresh; the cursor is read before and restored after
        // because setText moves it.
        removeTextChangedListener(textWatcher);
        int curCursorIndex = getSelectionStart();
        setText(spannableSnapshot);
        setSelection(curCursorIndex);
        addTextChangedListener(textWatcher);
        // Searching again from start + 1 finds repeated mentions: with text "@a @a " and name a,
        // matches at 0 and 3 give the ranges [0,3] and [3,6].
        start = text.indexOf(spanString, start + 1);
      }
    }

    // Removals are gathered first and applied after the scan, because removing from ats while
    // iterating over it would throw ConcurrentModificationException.
    for (String itemToDelete : deleteItems) {
      ats.remove(itemToDelete);
      if (atDeleteListener != null) {
        atDeleteListener.onAtRemoved(itemToDelete);
      }
    }
  }

  public Consumer<Long> refreshConsumer = new Consumer<Long>() {
    @Override
    public void accept(Long aLong) throws Exception {
      refreshSpans(false);
    }
  };

  public final void onRefreshTick(Long aLong) {
    refreshSpans(false);
  }

  public class MyTextWatcher implements TextWatcher {
    public int beforeLength;

    @Override
    public void afterTextChanged(Editable s) {
      // debounce: refresh the spans 100 ms after the last edit
      if (timerDisposable != null) {
        timerDisposable.dispose();
      }

      // The refresh is delivered on the main thread, where the view may be touched, after the
      // timer fires on a new background thread.
      timerDisposable = Observable.timer(100, TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(refreshConsumer);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Log.i("beforeTextChanged", start + ": " + count + ": " + after);
      beforeLength = after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      Log.i("onTextChanged", start + ": " + count + ": " + before);
    }
  }

  public interface AtDeleteListener {
    void onAtRemoved(String atName);
  }
}
