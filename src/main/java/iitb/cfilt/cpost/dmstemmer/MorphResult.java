/*
 * Holds one set of grammatical features (gender, number, person, case, tense, aspect and mood) as
 * strings, with printing, field-by-field comparison and merging. getMergedResult builds a new
 * result from this one plus overrides taken from another, treating the value "x" as unspecified.
 * The copy constructor serves both getMergedResult and StemmedOutput.
 */
package iitb.cfilt.cpost.dmstemmer;

public class MorphResult {

	String gender,number,person,cAse,tense,aspect,mode;
	
	/**
	 * All fields start as empty strings, so equals and getMergedResult meet no null fields on an
	 * object built this way.
	 */
	public MorphResult(){
		gender = "";number = "";person = "";cAse = "";tense = "";aspect = "";mode = "";
	}
	public MorphResult(String gender,String number,String person,String cAse,String tense,String aspect,String mode){
		this.gender = gender;
		this.number = number;
		this.person = person;
		this.cAse = cAse;
		this.tense = tense;
		this.aspect = aspect;
		this.mode = mode;
	}
	MorphResult(MorphResult otherMR){
		this.gender = otherMR.gender;
		this.number = otherMR.number;
		this.person = otherMR.person;
		this.cAse = otherMR.cAse;
		this.tense = otherMR.tense;
		this.aspect = otherMR.aspect;
		this.mode = otherMR.mode;
	}
	public void print(){
		System.out.println("[ Gender : " + gender + ", Number : " + number + ", Person : " + person + ", Case : " + cAse + ", Tense : " + tense + ", Aspect : " + aspect + ", Mood : " + mode + " ]");
	}
	/**
	 * Begins with a comma and closes the bracket, finishing a line that
	 * StemmerResult.printToAddBefore opened.
	 */
	public void printToAddAfter(){
		System.out.println(", Gender : " + gender + ", Number : " + number + ", Person : " + person + ", Case : " + cAse + ", Tense : " + tense + ", Aspect : " + aspect + ", Mood : " + mode + " ]");
	}
	
	public String getAspect() {
		return aspect;
	}
	public void setAspect(String aspect) {
		this.aspect = aspect;
	}
	public String getCAse() {
		return cAse;
	}
	public void setCAse(String cAse) {
		this.cAse = cAse;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	/**
	 * Returns true only when all seven fields match exactly, with case counted. As an overload of
	 * equals(Object), it is chosen only where the argument's static type is MorphResult.
	 */
	public boolean equals(MorphResult check){
		if(gender.equals(check.gender) && number.equals(check.number) && person.equals(check.person) && cAse.equals(check.cAse) && tense.equals(check.tense) && aspect.equals(check.aspect) && mode.equals(check.mode)){
			return true;
		}else{return false;}
	}
	public String getTense() {
		return tense;
	}
	public void setTense(String tense) {
		this.tense = tense;
	}
	
	/**
	 * Leaves both inputs unchanged. A field of mr replaces the copied value unless it is "x" in
	 * either case. Example: if this has gender "m" and number "sg", and mr has gender "X" and
	 * number "pl", the result has gender "m" and number "pl".
	 */
	public MorphResult getMergedResult(MorphResult mr) {
		MorphResult newMr = new MorphResult(this); 
		if(!mr.getAspect().equalsIgnoreCase("x")){			
			newMr.aspect = mr.getAspect();
		}

		if(!mr.getCAse().equalsIgnoreCase("x")){
			newMr.cAse = mr.getCAse();
		}

		if(!mr.getGender().equalsIgnoreCase("x")){
			newMr.gender = mr.getGender();
		}

		if(!mr.getMode().equalsIgnoreCase("x")){
			newMr.mode = mr.getMode();
		}

		if(!mr.getNumber().equalsIgnoreCase("x")){
			newMr.number = mr.getNumber();
		}

		if(!mr.getPerson().equalsIgnoreCase("x")){
			newMr.person = mr.getPerson();
		}

		if(!mr.getTense().equalsIgnoreCase("x")){
			newMr.tense = mr.getTense();
		}
		return newMr;
	}
}
