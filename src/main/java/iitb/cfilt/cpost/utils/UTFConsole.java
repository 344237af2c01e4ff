package iitb.cfilt.cpost.utils;

/**
 * The same UTF-8 console as iitb.cfilt.cpost.UTFConsole, under the name the utils package imports.
 */
public class UTFConsole extends iitb.cfilt.cpost.UTFConsole {
}
