package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PopupItemClickListener implements View.OnClickListener {

    public final PopupAdapter adapter;
    public final PopupAdapter.PopupViewHolder holder;
    
    public PopupItemClickListener(PopupAdapter adapter, PopupAdapter.PopupViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
 
    @Override
    public final void onClick(View view) {
        // selectedPosition is stored before positionListener runs, so the listener already sees
        // the new selection.
        PopupAdapter adapter = this.adapter;
        PopupAdapter.PopupViewHolder holder = this.holder;
        
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        
        // save current position
        int position = adapter.selectedPosition = holder.getAdapterPosition();
        
        // update the selection
        adapter.positionListener.invoke(position);
        // A full refresh redraws both the previously selected row and the newly selected one.
        adapter.notifyDataSetChanged();
    }
}
