/*
 * Callback that lets a caller style one calendar cell for its date.
 */
package unnamed;

import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

public interface CellDecorator {
  void decorateCell(CalendarCellView cell, Date date);
}
