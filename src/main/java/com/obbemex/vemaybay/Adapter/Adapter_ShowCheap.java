/*
 * Builds a month calendar grid in a RecyclerView where each cell shows a day and, for days of the
 * shown month, that day's flight price. The constructor moves the given calendar to the first of
 * its month, parses the prices and calls initDates, which lays out whole weeks from the Sunday on
 * or before the first. onBindViewHolder grays or disables days outside the month and past days of
 * the current month, and colors the prices. On a tap it reports the chosen date to the
 * OnDateSelectListener and redraws to show the selection.
 */
package com.obbemex.vemaybay.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbemex.vemaybay.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import unnamed.AppHelper;
import unnamed.FlightPrice;

public class Adapter_ShowCheap extends RecyclerView.Adapter<Adapter_ShowCheap.ViewHolder> {
    public GregorianCalendar gridCalendar;
    public Calendar calendar;
    public OnDateSelectListener listener;
    public DateFormat dateFormat;
    public ArrayList<String> dateCache;

    /**
     * Day of the week of the 1st, 1 for Sunday to 7 for Saturday; cells at positions below
     * firstWeekday - 1 hold previous-month days.
     */
    public int firstWeekday;
    public int weekCount;
    public String lastDate;
    public int previousMonthDays;
    /**
     * The grid starts on day leadingDays + 1 of the previous month.
     */
    public int leadingDays;
    public GregorianCalendar prevMonthCalendar;
    public int totalCells;

    /**
     * The grid's cells as "yyyy-MM-dd", one list per adapter, so each calendar screen reads its own
     * month.
     */
    public List<String> dates;


    public Context context;

    public Adapter_ShowCheap(Context context, GregorianCalendar monthCalendar, ArrayList<FlightPrice> priceList, OnDateSelectListener listener) {
        dates = new ArrayList<>();
        // Calendar init
        Locale.setDefault(Locale.getDefault());
        calendar = monthCalendar;
        this.listener = listener;
        this.context = context;
        // The given calendar is changed in place, so the caller's object also moves to the first
        // of the month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        dateCache = new ArrayList<>();

        // Setup
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Load information data
        this.priceList = priceList;
        prices = new ArrayList<>();
        // Each price string is parsed to an int, so a non-numeric price makes the constructor
        // throw; prices keeps the order of priceList.
        for (int i = 0; i < priceList.size(); i++)
            prices.add(Integer.parseInt(priceList.get(i).getPrice()));

        initDates();
    }

    @Override
    public int getItemCount() {
        return totalCells;
    }

    /**
     * Moves gridCalendar to the previous month and returns that month's length, with January
     * wrapping to December of the year before. For March 2024 it returns 29.
     */
    public final int getPreviousMonthDays() {
        // Previous month days
        if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH))
            gridCalendar.set(calendar.get(Calendar.YEAR) - 1, calendar.getActualMaximum(Calendar.MONTH), 1);
        else
            gridCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);

        return gridCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The selected day as "d/M/yyyy" without leading zeros, compared with each cell while binding;
     * empty until a day is tapped.
     */
    public String selectedDate = "";
    public ArrayList<FlightPrice> priceList;
    public ArrayList<Integer> prices = null;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so the background is reset before any branch below sets its own
        // state.
        holder.item_grid_view.setBackgroundResource(R.drawable.bg_button_cheap_selected);
        try {
            // Format
            String date = dates.get(position);
            final String[] split = date.split("-");
            // Leading zeros are stripped so the parts compare with plain numbers, e.g.
            // "2024-03-05" gives "5", "3" and "2024".
            final String day = split[2].replaceFirst("^0*","");
            final String month = split[1].replaceFirst("^0*","");
            final String year = split[0].replaceFirst("^0*","");

            // Show day
            holder.txtDate.setText(day);

            // A shown-month date, other than the 1st, placed before the first weekday column is
            // grayed and made unclickable.
            if(String.valueOf(calendar.get(Calendar.MONTH)+1).equals(month) && Integer.parseInt(day) > 1 && position < firstWeekday) {
                holder.txtDate.setTextColor(context.getResources().getColor(R.color.colorGray2));
                holder.txtPrice.setTextColor(context.getResources().getColor(R.color.colorGray2));
                holder.item_grid_view.setBackgroundResource(R.drawable.bg_button_cheap_selected);
                // Disable click day
                holder.item_grid_view.setClickable(false);
                holder.item_grid_view.setFocusable(false);
            }

            else if(String.valueOf(calendar.get(Calendar.MONTH)+1).equals(month) && (Integer.parseInt(day) < 7 && position > 28)) {
                // The same treatment applies to a shown-month day below 7 that falls after cell
                // 28.
                holder.txtDate.setTextColor(context.getResources().getColor(R.color.colorGray2));
                holder.item_grid_view.setBackgroundResource(R.drawable.bg_button_cheap_selected);
                holder.txtPrice.setTextColor(context.getResources().getColor(R.color.colorGray2));
                // Disable click day
                holder.item_grid_view.setClickable(false);
                holder.item_grid_view.setFocusable(false);
            }

            else if(String.valueOf(calendar.get(Calendar.MONTH)+1).equals(month)) {
                // In the current real month, days before today are grayed and disabled; in any
                // other month only the date text turns gray.
                holder.txtDate.setText(day);

                // Disable gray
                if(calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)){
                    if(Integer.parseInt(day) < Calendar.getInstance().get(Calendar.DATE)) {
                        holder.txtDate.setTextColor(Color.GRAY);
                        holder.txtPrice.setTextColor(Color.WHITE);
                        holder.item_grid_view.setBackgroundResource(R.drawable.bg_button_cheap_selected);

                        // Disable click day
                        holder.item_grid_view.setClickable(false);
                        holder.item_grid_view.setFocusable(false);
                    }
                }else
                holder.txtDate.setTextColor(Color.GRAY);

                // Price Tiền
                if(prices.size() > 0 && priceList.size() > 0) {
                    if(Collections.min(prices).equals(priceList.get(Integer.parseInt(day)-1))) {
                        holder.txtPrice.setTextColor(Color.RED);
                    } else {
                        holder.txtPrice.setTextColor(Color.BLACK);
                    }

                    // priceList is indexed by day - 1, and the price is set only when that entry's
                    // date equals the day number, e.g. day "5" reads entry 4 and needs its date to
                    // be "5".
                    if (day.equals(priceList.get(Integer.parseInt(day)-1).getDate())) {
                        if (String.valueOf(Collections.min(prices)).equals(priceList.get(Integer.parseInt(day) - 1).getPrice())) {
                            holder.txtPrice.setTextColor(Color.RED);
                        } else {
                            holder.txtPrice.setTextColor(Color.BLACK);
                        }

                        // A price of exactly 100000000 leaves the label empty; any other, e.g.
                        // "1250000", goes through toThousands to 1250, then AppHelper.formatPrice,
                        // and gets a " k" suffix.
                        if (Integer.parseInt(priceList.get(Integer.parseInt(day)-1).getPrice()) == 100000000) {
                            holder.txtPrice.setText("");
                        } else {
                            holder.txtPrice.setText(AppHelper.formatPrice(toThousands(priceList.get(Integer.parseInt(day)-1).getPrice())) + " k");
                        }
                    }

                }


                // Màu
                if((day+"/"+month+"/"+year).equals(selectedDate))
                    holder.item_grid_view.setSelected(true);
                else
                    holder.item_grid_view.setSelected(false);

                // setOnClickListener also makes the view clickable again, undoing a disabled state
                // left by an earlier binding of this recycled holder.
                holder.item_grid_view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String selectedDate = dates.get(position);
                        // The tap is ignored for a day above 10 in the first 8 cells, a day below
                        // 7 after cell 28, and past days of the current month.
                        if (!(Integer.parseInt(day) > 10 && position < 8) && !(Integer.parseInt(day) < 7 && position > 28)) {
                            if(!(calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) && Integer.parseInt(day) < Calendar.getInstance().get(Calendar.DATE))) {
                                // The listener is called and the selection moved only when
                                // AppHelper.checkConnection passes.
                                if (AppHelper.checkConnection(context, null)) {
                                    if (listener != null)
                                        listener.onDateSelected(AppHelper.convertDate(selectedDate));

                                    // Stored in the same form the bind check uses; the full redraw
                                    // moves the selected state to the new cell.
                                    Adapter_ShowCheap.this.selectedDate = day + "/" + month + "/" + year;
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
            } else {
                // Dates of other months get transparent text and no price, and take no taps.
                holder.txtDate.setTextColor(Color.TRANSPARENT);
                holder.txtDate.setClickable(false);
                holder.txtDate.setFocusable(false);

                holder.item_grid_view.setBackgroundResource(R.drawable.bg_button_cheap_selected);
                holder.item_grid_view.setClickable(false);
                holder.item_grid_view.setFocusable(false);

                holder.txtPrice.setText("");
            }

        } catch (Exception ex) {
            // Exceptions, such as a parse failure or a priceList shorter than the day number, are
            // logged, and the cell keeps whatever was set before the failure.
            Log.v("err", "" + ex.getMessage());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cheapflight_calendar, parent, false));
    }

    /**
     * Relies on calendar already being on day 1, as the constructor sets it.
     */
    public void initDates() {
        dateCache.clear();
        dates.clear();
        Locale.setDefault(Locale.getDefault());
        gridCalendar = (GregorianCalendar) calendar.clone();
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
        // WEEK_OF_MONTH counts weeks from Sunday, the grid's first column, whatever the locale.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        // With weeks starting on Sunday and a one-day first week, March 2024, which starts on a
        // Friday, spans 6 weeks, so totalCells is 42.
        weekCount = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
        totalCells = weekCount*7;
        previousMonthDays = getPreviousMonthDays();
        // For March 2024 the 1st is a Friday (6) and February has 29 days, so leadingDays is 24
        // and the grid starts on Sunday 25 February. When the 1st is a Sunday, day
        // previousMonthDays + 1 rolls over to the 1st itself because the calendar is lenient.
        leadingDays = previousMonthDays - (firstWeekday - 1);

        prevMonthCalendar = (GregorianCalendar) gridCalendar.clone();
        prevMonthCalendar.set(Calendar.DAY_OF_MONTH, leadingDays + 1);

        // Each pass formats the current day and moves forward one, so cells run through the shown
        // month into the next.
        for (int i = 0; i <= totalCells; i++) {
            lastDate = dateFormat.format(prevMonthCalendar.getTime());
            prevMonthCalendar.add(Calendar.DATE, 1);
            dates.add(lastDate);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_calendar_date) public TextView txtDate;
        @BindView(R.id.item_calendar_price) public TextView txtPrice;
        @BindView(R.id.item_calendar_view) public RelativeLayout item_grid_view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public String toThousands(String number) {
        // A blank string counts as 0; a non-numeric one throws NumberFormatException.
        int numValue = Integer.parseInt(number.trim() == null || number.trim().length() == 0 ? "0" : number);

        // Integer division drops the remainder, so 1250900 becomes 1250.
        numValue = numValue / 1000;

        return numValue + "";
    }

    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }
}
