/*
 * Stand-in for the library's TranslatorUtil: this program is not translated.
 */
package org.colos.ejs.library.utils;

public class TranslatorUtil { }
