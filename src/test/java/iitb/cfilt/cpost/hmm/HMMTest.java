package iitb.cfilt.cpost.hmm;

import static org.junit.Assert.assertTrue;

import iitb.cfilt.cpost.Run;

import java.io.File;

import org.junit.Test;

/**
 * Jobs 4 and 5: training the HMM, then counting and dumping its tag n-grams.
 */
public class HMMTest {

	@Test
	public void testTrainerWritesCountsAndModel() throws Exception {
		new File("Resources/out/lexCounts.obj").delete();
		Run.main(() -> HMMTrainer.main(new String[] { Run.CONFIG }));
		String counts = Run.read("Resources/out/hmmCounts.txt");
		// खाना is tagged NN four times in the training text; NN is the first tag
		assertTrue(counts, counts.contains("खाना\t4 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 \n"));
		assertTrue(new File("Resources/out/lexCounts.obj").length() > 0);
		assertTrue(new File("Resources/out/suffTags.obj").length() > 0);
	}

	@Test
	public void testTesterDumpsTransitionCounts() throws Exception {
		Run.main(() -> HMMTrainer.main(new String[] { Run.CONFIG }));
		String printed = Run.main(() -> HMMTester.main(new String[] { Run.CONFIG, "3" }));
		assertTrue(printed, !printed.contains("Exception"));
		String dump = Run.read("Resources/out/hmmTransitions.txt");
		assertTrue(dump.startsWith("Trigrams:\n"));
		assertTrue(dump.contains("\nNN VM VAUX 4.0\n"));
		assertTrue(dump.contains("\nBigrams:\n"));
		assertTrue(dump.contains("\nSTART START 15.0\n"));
	}
}
