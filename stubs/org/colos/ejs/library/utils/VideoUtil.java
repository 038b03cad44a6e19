/*
 * Stand-in for the library's VideoUtil: this program records no video.
 */
package org.colos.ejs.library.utils;

public class VideoUtil { }
