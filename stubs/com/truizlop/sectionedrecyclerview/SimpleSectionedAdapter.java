// Stand-in for SectionedRecyclerView's SimpleSectionedAdapter (com.truizlop.sectionedrecyclerview,
// not served here): a list of sections, each a header row (the getLayoutResource() layout, its
// first TextView showing getSectionHeaderTitle) followed by that section's item rows, which the
// subclass creates and binds. Only the members the app calls.
package com.truizlop.sectionedrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION_HEADER = -7070;

    protected abstract String getSectionHeaderTitle(int section);

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    /** The layout of a section header row. */
    protected abstract int getLayoutResource();

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /** {section, position in section}; position -1 for the section's header row. */
    private int[] locate(int adapterPosition) {
        // Walks the sections again on every call, where the library works out each row's section
        // and position once into arrays and rebuilds them only when the adapter is notified of a
        // change. Here the section counts are read anew on each call.
        int start = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            int size = 1 + getItemCountForSection(section);
            if (adapterPosition < start + size) {
                return new int[]{section, adapterPosition - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + adapterPosition + " of " + start);
    }

    public boolean isSectionHeaderPosition(int position) {
        return locate(position)[1] < 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            count += 1 + getItemCountForSection(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? TYPE_SECTION_HEADER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            View header = LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(), parent, false);
            return new HeaderViewHolder(header);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (holder instanceof HeaderViewHolder) {
            TextView title = ((HeaderViewHolder) holder).mTitle;
            if (title != null) {
                title.setText(getSectionHeaderTitle(at[0]));
            }
        } else {
            onBindItemViewHolder((VH) holder, at[0], at[1]);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            // Takes the first TextView found depth-first in the header layout, where the library
            // looks the title view up by the id from getTitleTextID().
            mTitle = firstTextView(itemView);
        }

        private static TextView firstTextView(View view) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = firstTextView(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
