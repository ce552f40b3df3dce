/*
 * Supplies a random given name: a comma-separated constant is split once, at class load, into a
 * shared array, and getRndm picks one entry through Utils.getRndm. The class holds only static
 * state, so callers use it without an instance, and every call reads the same array without
 * changing it.
 */
package utils;

public class Nome{
	/**
	 * Entries are separated by commas with no spaces, so each split piece is exactly one name; a
	 * space after a comma would become part of the next name.
	 */
	private static final String  nomi = "Maria,Giuseppe,Anna,Giovanni,Antonio,Francesco,Andrea,Luigi,Mario,Rosa,Salvatore,"
	 								   +"Angela,Vincenzo,Roberto,Paolo,Giovanna,Giuseppina,Marco,Angelo,Francesca,Domenico,"
									   +"Paola,Pietro,Michele,Lucia,Franco,Alessandro,Carlo,Stefano,Laura,Carmela,Teresa,"
									   +"Massimo,Daniela,Nicola,Giorgio,Bruno,Rita,Maurizio,Caterina,Elena,Luciano,Alberto,"
									   +"Patrizia,Luca,Antonietta,Pasquale,Carla,Mauro,Sergio,Fabio,Antonella,Claudio,Giuseppa,"
									   +"Enrico,Concetta,Franca,Antonino,Antonia,Raffaele,Giancarlo,Silvana,Alessandra,Cristina,"
									   +"Stefania,Gabriella,Simone,Daniele,Roberta,Vittorio,Aldo,Lorenzo,Renato,Barbara,Monica,"
									   +"Gaetano,Grazia,Luisa,Elisabetta,Margherita,Fabrizio,Davide,Gianfranco,Luciana,Filomena,"
									   +"Marisa,Vito,Riccardo,Matteo,Silvia,Vincenza,Rosaria,Rosanna,Chiara,Giuliana,Marina,"
									   +"Bruna,Giacomo,Filippo,Gianni,Gabriele,Guido,Elisa,Adriana,Giulia,Graziella,Umberto,"
									   +"Domenica,Tiziana,Carmine,Marcello,Assunta,Simona,Luigia,Enzo,Carmelo,Valentina,Rocco,"
									   +"Leonardo,Annamaria,Giuliano,Gino,Cinzia,Piero,Dario,Alfredo,Gianluca,Claudia,Giulio,"
									   +"Renzo,Emanuela,Michela,Adriano,Sara,Massimiliano,Rosario,Silvano,Federico,Gian,Nadia,"
									   +"Gennaro,Liliana,Cosimo,Loredana,Armando,Emanuele,Cesare,Federica,Tommaso,Raffaella,Ida,"
									   +"Manuela,Mirella,Emilio,Donato,Sebastiano,Lidia,Maddalena,Lina,Ciro,Alfonso,Sandro,Sabrina,"
									   +"Donatella,Walter,Emilia,Antonina,Sonia,Vittoria,Annunziata,Elio,Dino,Agostino,Danilo,Angelina,"
									   +"Sandra,Nicoletta,Marta,Felice,Eleonora,Fernando,Isabella,Renata,Ugo,Corrado,Ernesto,Pierina,Clara,Rosalia,"
									   +"Lino,Ivana,Gerardo,Marianna,Ornella,Silvio,Alessio,Fausto,Adele,Flavio,Rosina,Iolanda,Carolina,"
									   +"Romano,Ferdinando,Eugenio,Enrica,Marcella,Diego,Annalisa,Irene,Gina,Attilio,Valeria,Mara,Marino,"
									   +"Agnese,Elvira,Luigina,Biagio,Ezio,Saverio,Piera,Ilaria,Graziano,Pasqualina,Bianca,Calogero,"
									   +"Ada,Augusto,Ettore,Simonetta,Santo,Michelina,Ignazio,Rossella,Rina,Pierluigi,Remo,Alessia,"
									   +"Nunzia,Italo,Rosalba,Emma,Rossana,Tiziano,Natale,Santa,Rino,Ivano,Serena,"
									   +"Olga,Alfio,Carmen,Lucio,Benito,Mariangela,Fulvio,Milena,Fiorella,Agata,Edoardo,Martina,"
									   +"Mariano,Livio,Ivan,Fernanda,Vita,Ines,Valerio,Nunzio,Raffaela,Susanna,Dante,Beatrice,"
									   +"Marilena,Orazio,Gianna,Dina,Ennio,Elsa,Letizia,Gaetana,Egidio,Giampaolo,Aniello,Giampiero,"
									   +"Natalina,Veronica,Ivo,Arturo,Guglielmo,Valentino,Lorena,Mattia,Elda,Benedetto,Giorgia,"
									   +"Virginia,Loris,Amalia";
 	/**
 	 * The split runs once during static initialization; a name written twice in the text would
 	 * appear twice here and be picked twice as often.
 	 */
 	private static final String[] list = nomi.split(",");
	/**
	 * Private so the class cannot be instantiated; only the static getRndm is meant to be used.
	 */
	private Nome(){
	}
	/**
	 * Genera un nome a caso e ritorna una stringa contenente tale nome.
	 * @return Una stringa contenente un nome a caso.
	 */
	public static String getRndm(){
		// Utils.getRndm(0, length-1) computes floor(Math.random() * length), and Math.random() is
		// below 1, so the index stays within 0 to length-1; for example, with 5 entries a draw of
		// 0.99 gives floor(4.95) = 4, the last index.
		return list[Utils.getRndm(0, list.length-1)];
	}
}
