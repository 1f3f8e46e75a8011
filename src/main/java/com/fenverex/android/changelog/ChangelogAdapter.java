/*
 * Flattens changelog entries into one RecyclerView list in which each entry is followed by its own
 * items, and binds each row to a header holder or an item holder. getItemViewType picks type 0 or
 * 1 by the object's class. onCreateViewHolder inflates the matching layout for that type, and
 * onBindViewHolder casts the object at the same position. Item rows render their text as HTML with
 * tappable links, look up their image by drawable name, and show a spacer between the two.
 */
package com.fenverex.android.changelog;

import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.android.changelog.model.ChangelogEntry;
import com.fenverex.android.changelog.model.ChangelogItem;

import java.util.ArrayList;
import java.util.List;

class ChangelogAdapter extends RecyclerView.Adapter {

  /**
   * Raw list that holds both ChangelogEntry and ChangelogItem objects; an adapter position is a
   * direct index into it, so the order it is built in is the order on screen.
   */
  private List items = new ArrayList();

  public ChangelogAdapter(List<ChangelogEntry> entries) {
    super();

    // For example, entry A with items a1 and a2 followed by entry B with item b1 gives [A, a1, a2,
    // B, b1], which is five rows.
    for (ChangelogEntry entry : entries) {
      items.add(entry);
      items.addAll(
        entry.getItems()
      );
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    final Object o = items.get(position);
    if (o instanceof ChangelogEntry) {
      return 0;
    } else if (o instanceof ChangelogItem) {
      return 1;
    } else {
      throw new IllegalArgumentException("Invalid type of data: " + o.getClass().getName());
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof EntryViewHolder) {
      ((EntryViewHolder) holder).bind((ChangelogEntry) items.get(position));
    } else if (holder instanceof ItemViewHolder) {
      ((ItemViewHolder) holder).bind((ChangelogItem) items.get(position));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // These cases must use the same 0 and 1 that getItemViewType returns; any other value throws.
    switch (viewType) {
      case 0: return new EntryViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layoutEntry, parent, false));
      case 1: return new ItemViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layoutItem, parent, false));
      default:
        throw new IllegalArgumentException("Invalid viewType: " + viewType);
    }
  }


  private static class EntryViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;

    public EntryViewHolder(View view) {
      super(view);
      titleView = view.findViewById(ViewIds.text);
    }

    public void bind(ChangelogEntry entry) {
      titleView.setText(itemView.getContext().getString(StringIds.entryTitleFormat, entry.getVersionName()));
    }
  }


  private static class ItemViewHolder extends RecyclerView.ViewHolder {
    private TextView textView;
    private ImageView imageView;
    private Space spacer;

    public ItemViewHolder(View view) {
      super(view);
      textView = view.findViewById(ViewIds.text);
      // Lets taps on URL spans in the HTML text be handled by UrlLinkMovementMethod instead of the
      // default link handling.
      textView.setMovementMethod(new UrlLinkMovementMethod());
      imageView = view.findViewById(ViewIds.image);
      spacer = view.findViewById(ViewIds.spacer);
    }

    public void bind(ChangelogItem item) {
      boolean hasPrev = false;

      // Null or empty text hides the text view and leaves hasPrev false.
      if (item.getText() != null && !item.getText().isEmpty()) {
        textView.setText(Html.fromHtml(item.getText()));
        textView.setVisibility(View.VISIBLE);

        hasPrev = true;
      } else {
        textView.setVisibility(View.GONE);
      }

      if (item.getImage() != null && !item.getImage().isEmpty()) {
        final Resources res = itemView.getResources();
        // getIdentifier returns 0 when the app package has no drawable with this name; the image
        // is then cleared and hidden rather than failing.
        final int resId = res.getIdentifier(item.getImage(), "drawable", itemView.getContext().getPackageName());
        imageView.setImageDrawable(
          resId != 0 ? ResourcesCompat.getDrawable(res, resId, null) : null
        );
        imageView.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        // hasPrev stays true only if text was shown and the drawable resolved; for example, text
        // plus an unknown image name gives resId 0, so the spacer is hidden.
        hasPrev = hasPrev && resId != 0;
      } else {
        imageView.setVisibility(View.GONE);

        hasPrev = false;
      }

      // the spacer is only shown when both text and image are present
      spacer.setVisibility(hasPrev ? View.VISIBLE : View.GONE);
    }
  }
}
