/*
 * Stand-in for the library's JSliderDouble: the Swing slider that ControlSlider moves over a range
 * of doubles.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider { }
