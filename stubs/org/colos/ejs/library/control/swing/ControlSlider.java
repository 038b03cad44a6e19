/*
 * Stand-in for the library's slider element, written from this program's calls: a double between
 * minimum and maximum, shown through the DecimalFormat pattern of format.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private static final int STEPS = 1000;
  private final JSliderDouble slider = new JSliderDouble();
  private double minimum = 0, maximum = 1, value;
  private DecimalFormat format = new DecimalFormat("0.00");
  private boolean setting; // the slider is moved by the program, not by the user

  public ControlSlider() {
    slider.setMaximum(STEPS);
    slider.addChangeListener(event -> {
      if (setting) return;
      value = minimum+(maximum-minimum)*slider.getValue()/STEPS;
      slider.setBorder(BorderFactory.createTitledBorder(format.format(value)));
      userChange("variable", value, "dragaction");
    });
  }

  public Object getObject() { return slider; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "variable": this.value = toDouble(value); break;
      case "minimum": minimum = toDouble(value); break;
      case "maximum": maximum = toDouble(value); break;
      case "format": format = new DecimalFormat(String.valueOf(value)); break;
      case "orientation":
        slider.setOrientation("VERTICAL".equals(value) ? JSlider.VERTICAL : JSlider.HORIZONTAL);
        break;
      default: return;
    }
    setting = true;
    slider.setValue((int) Math.round((this.value-minimum)/(maximum-minimum)*STEPS));
    setting = false;
    slider.setBorder(BorderFactory.createTitledBorder(format.format(this.value)));
  }
}
