/*
 * Lists ringtone choices and marks the row whose URI equals selectedTone, which starts from the
 * stored "NTPol" preference. A tap reports the tone to TonesActivity, then redraws the previously
 * marked row and the tapped one so the marker moves. No row is marked while the activity's
 * bundledToneSelected flag is true.
 */
package com.velmerex.reminder.watertracker.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

import java.util.List;

import lib.prefs.shared.store.GenderPrefs;

public class TonesAdapter extends RecyclerView.Adapter<TonesAdapter.ToneViewHolder> {

   private final List<RingtoneItem> tones;
   private       String             selectedTone;
   /**
    * Adapter position of the last row bound with the marker, or -1 until one is. It is set in
    * bind, not in onClick.
    */
   private int                      selectedPosition = -1;
   private       TonesActivity      activity;

   public class ToneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      private RingtoneItem tone;
      private final View     toneView;
      private final TextView nameLabel;

      ToneViewHolder(@NonNull Context context, @NonNull View view) {
         super(view);

         toneView = view.findViewById(R.id.tone);
         nameLabel = view.findViewById(R.id.name);

         view.setOnClickListener(this);
      }

      void bind(RingtoneItem tone) {
         this.tone = tone;
         nameLabel.setText(tone.getTitle());
         // The marker is shown only while activity.bundledToneSelected is false. Binding the
         // matching row also records its position for the next click.
         if (!activity.bundledToneSelected && tone.getUri().equals(selectedTone)) {
            selectedPosition = getAdapterPosition();
            toneView.setVisibility(View.VISIBLE);
         }
         else toneView.setVisibility(View.GONE);
      }

      @Override
      public void onClick(View view) {
         if (tone == null) return;

         activity.selectTone(tone);
         // selectedTone changes before the redraws, so the old row rebinds without the marker and
         // the tapped row with it. Binding the tapped row then updates selectedPosition.
         selectedTone = tone.getUri();
         notifyItemChanged(selectedPosition);
         notifyItemChanged(getAdapterPosition());
      }
   }

   public TonesAdapter(TonesActivity activity, List<RingtoneItem> tones) {
      this.tones     = tones;
      this.activity  = activity;
      // The fallback is resourcePrefix followed by the raw resource id written as a number, which
      // is compared against tone URIs in bind.
      selectedTone = GenderPrefs.getString("NTPol", activity.resourcePrefix + R.raw.tone_water_fill);
   }

   @Override
   public void onBindViewHolder(@NonNull ToneViewHolder holder, int position) {
      holder.bind(tones.get(position));
   }

   @Override
   public int getItemCount() {
      return tones.size();
   }

   @NonNull
   @Override
   public ToneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tones_item, parent, false);
      // The activity is passed as the holder's context, and it also supplies bundledToneSelected
      // and selectTone.
      return new ToneViewHolder(activity, view);
   }
}
