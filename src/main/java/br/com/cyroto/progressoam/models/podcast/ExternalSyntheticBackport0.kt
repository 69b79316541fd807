package br.com.cyroto.progressoam.models.podcast

// Empty synthetic holder class
class `Podcast$$ExternalSyntheticBackport0`
