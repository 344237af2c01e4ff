/*
 * Prints the current timestamp with its spaces replaced by dots, then writes one line and an
 * accuracy of 99.34 through an AccuracyReportWriter named "marathiOut".
 */
package iitb.cfilt.cpost;

import iitb.cfilt.cpost.utils.AccuracyReportWriter;

import java.sql.Timestamp;

public class Test
{
	public static void main(String args[])
	{
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		System.out.println("1. " + ts.toString().replaceAll(" ", "."));
AccuracyReportWriter arw = new AccuracyReportWriter("marathiOut");
arw.out.println("Hmmm");
arw.done(99.34);

	}
}
